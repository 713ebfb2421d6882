/*
 * Emits each list item, in order and including nulls, to the holder's flow.
 */
package app.store.effects

import app.support.CallbackWrapper

class ListEmitContinuation(
    private val items: List<Any?>,
    private val holder: CallbackWrapper
) {

    suspend fun run() {
        items.forEach { item ->
            holder.flow.emit(item)
        }
    }
}
