/*
 * Forwards one editor state to the adjustments list's wishEvents as a suspending coroutine body,
 * ignoring the scope it receives.
 */
package app.library2

import app.editor.actions.EditorStateFlow
import kotlinx.coroutines.CoroutineScope

internal class LoadedFlowEmitJob(private val list: AdjustmentsListView, private val state: EditorStateFlow) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    list.wishEvents.emit(state)
}
}
