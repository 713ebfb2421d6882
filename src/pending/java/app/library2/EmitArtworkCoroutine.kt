package app.library2

import app.editor.actions.EditorStateFlow

/**
 * Forwards the given editor state to the panel's wish events.
 */
class EmitArtworkCoroutine(private val viewModel: FilterStrengthPanelView, private val item: EditorStateFlow) {
    suspend fun run() {
        viewModel.wishEvents.emit(item)
    }
}
