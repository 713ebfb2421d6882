/*
 * Emits its item once to the collector; a null item emits nothing.
 */
package app.store.effects

import kotlinx.coroutines.flow.FlowCollector

class SingleEmitContinuation(
    private val item: Any?
) {

    suspend fun run(collector: FlowCollector<Any?>) {
        val value = item ?: return
        collector.emit(value)
    }
}
