/*
 * Forwards one editor state to the adjustments buttons' wishEvents as a suspending coroutine body,
 * ignoring the scope it receives.
 */
package app.library2

import app.editor.actions.EditorStateFlow
import kotlinx.coroutines.CoroutineScope

internal class ChangeCollectJob(private val buttons: AdjustmentsButtonsView, private val state: EditorStateFlow) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    buttons.wishEvents.emit(state)
}
}
