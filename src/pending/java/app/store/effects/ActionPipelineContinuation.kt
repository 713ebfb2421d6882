/*
 * Asks the store's effect handler for a flow for the action and effect, then collects every value
 * of that flow into a collector built from the store and effect.
 */
package app.store.effects

import app.editor.actions2.MultiplexFlowCollector
import kotlinx.coroutines.flow.Flow

class ActionPipelineContinuation(
    private val store: Store,
    private val action: Any,
    private val effect: Any?
) {

    suspend fun run() {
        val effectFlow = obtainEffectFlow()
        effectFlow.collect(MultiplexFlowCollector(store, 4, effect))
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun obtainEffectFlow(): Flow<Any?> {
        val adapter = store.effectHandler
        return adapter.handle(action, effect) as Flow<Any?>
    }
}
