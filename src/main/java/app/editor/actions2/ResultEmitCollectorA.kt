package app.editor.actions2

import app.editor.actions.EditorStateFlow
import com.seltatia.editor.presentation.EditorView

/**
 * Forwards the result to wishEmitter, suspending for as long as emit does.
 */
suspend fun EditorView.resultEmitCollectorA(result: EditorStateFlow) {
    wishEmitter.emit(result)
}
