/*
 * Passes the result straight to wishEmitter, suspending until its emit call returns.
 */
package app.editor.actions2

import app.editor.actions.EditorStateFlow
import com.seltatia.editor.presentation.EditorView

suspend fun EditorView.resultEmitCollectorB(result: EditorStateFlow) {
    wishEmitter.emit(result)
}
