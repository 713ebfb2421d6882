/*
 * Collects the upstream flow into a FlowCollectorAdapter built from the given state holder,
 * suspending until upstream completes.
 */
package app.store.effects

import kotlinx.coroutines.CoroutineScope as CoroutineScopeHolder
import app.library.ui.FlowCollectorAdapter
import kotlinx.coroutines.flow.Flow

class SourceCollectContinuation(
    private val upstream: Flow<Any?>,
    private val source: StateFlowHolder
) {

    suspend fun run(scope: CoroutineScopeHolder) {
        upstream.collect(FlowCollectorAdapter(source, 1))
    }
}
