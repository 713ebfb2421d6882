package app.editor.state

import app.editor.actions.EditorStateFlow

/**
 * Forwards the wish to the host view's wishEmitter, suspending for as long as emit does.
 */
suspend fun wishEmitCoroutine(wishHost: EditorUiState, wish: EditorStateFlow) {
    wishHost.editorView.wishEmitter.emit(wish)
}
