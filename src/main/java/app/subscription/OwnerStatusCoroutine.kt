/*
 * Suspend function object that asks the backend for the owner status, using the billing client's
 * device id.
 */
package app.subscription

import kotlinx.coroutines.CoroutineScope

class OwnerStatusCoroutine(
    val owner: SubscriptionManager
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return owner.api.getOwnerStatus(
            "prisma",
            owner.billingClient.deviceId
        )
    }
}
