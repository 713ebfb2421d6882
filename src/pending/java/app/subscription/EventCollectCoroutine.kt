/*
 * Forwards each event to the owner's store; throws NullPointerException when store is null.
 */
package app.subscription

import app.events.BillingEvent

class EventCollectCoroutine(
    val owner: BillingClientManager
) : suspend (BillingEvent) -> Any? {

    override suspend fun invoke(event: BillingEvent): Any? {
        return owner.store!!.send(event)
    }
}
