/*
 * Emits the given value, which may be null, to the provider's flow.
 */
package app.store.effects

import analytics.events.DependencyProvider

class StateEmitContinuation(
    private val owner: DependencyProvider,
    private val value: Any?
) {

    suspend fun run() {
        owner.flow.emit(value)
    }
}
