/*
 * Forwards one editor state to the background panel's wishEvents as a suspending coroutine body,
 * ignoring the scope it receives.
 */
package app.library2

import kotlinx.coroutines.CoroutineScope
import app.editor.actions.EditorStateFlow

internal class ViewModelFlowEmitJob(private val panel: BackgroundPanelView, private val state: EditorStateFlow) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    panel.wishEvents.emit(state)
}
}
