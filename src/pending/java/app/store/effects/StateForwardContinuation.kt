/*
 * Emits the given value to the holder's flow, null included.
 */
package app.store.effects

class StateForwardContinuation(
    private val holder: StateFlowHolder,
    private val value: Any?
) {

    suspend fun run() {
        holder.flow.emit(value)
    }
}
