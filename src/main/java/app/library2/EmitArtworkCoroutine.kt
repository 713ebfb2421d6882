/*
 * Suspending block that ignores its scope and emits the stored editor state into the panel's wish
 * events.
 */
package app.library2

import app.editor.actions.EditorStateFlow
import kotlinx.coroutines.CoroutineScope

class EmitArtworkCoroutine(private val viewModel: FilterStrengthPanelView, private val item: EditorStateFlow) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.wishEvents.emit(item)
    }
}
