/*
 * Applies connector events to a ConnectorScope. BEGIN marks the scope ready and starts collecting
 * the flow of every pending entry. END clears ready, releases the pending targets, then cancels
 * the scope's context.
 */
package app.flow2

import binder.LifecycleEvent as ConnectorState
import lifecycle.Releasable as ImageMetadata
import kotlinx.coroutines.flow.Flow

internal class StateChangeHandler(private val owner: ConnectorScope) {

    suspend fun handle(state: ConnectorState) {
        when (state) {
            ConnectorState.BEGIN -> {
                owner.ready = true
                owner.pending.forEach { entry ->
                    owner.startCollecting(entry.flow as Flow<Any>, entry)
                }
            }
            ConnectorState.END -> {
                owner.ready = false
                // Only targets of type ImageMetadata are released. They are released before the
                // context is cancelled.
                owner.pending.map { it.target }
                    .filterIsInstance<ImageMetadata>()
                    .toList()
                    .forEach { it.release() }
                owner.scopeContext.cancel(null)
            }
        }
    }
}
