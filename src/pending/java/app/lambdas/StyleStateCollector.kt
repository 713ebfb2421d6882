/*
 * Reads owner.state once and queues a ReadRequest unless a value is held. It then collects
 * owner.state, filtered against that first value, through StateMapFlow into collector.
 */
package app.lambdas

import kotlinx.coroutines.flow.FlowCollector

class StyleStateCollector(val owner: OwnerHolder) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val current = owner.state.value
        // Request a read unless a value is already held
        if (current !is CallbackWrapper) {
            owner.requestQueue.offer(ReadRequest(current))
        }
        val filter = StateChangeFilter(current, null)
        val changes = kotlinx.coroutines.flow.x_2(owner.state, filter, 0)
        StateMapFlow(changes, 0).collect(collector)
    }
}
