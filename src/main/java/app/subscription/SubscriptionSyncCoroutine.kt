/*
 * Suspend function object that acknowledges the purchased items with the subscription and offer
 * ids; a productList that is not a ProductListHolder makes the cast throw.
 */
package app.subscription

import kotlinx.coroutines.CoroutineScope

class SubscriptionSyncCoroutine(
    val owner: SubscriptionManager,
    val productList: PurchaseResult,
    val subscriptionId: String,
    val offerId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.acknowledgePurchases(
            (productList as ProductListHolder).items, subscriptionId,
            offerId
        )
    }
}
