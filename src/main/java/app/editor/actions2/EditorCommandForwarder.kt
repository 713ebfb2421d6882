/*
 * Passes every EditorStateFlow it is invoked with directly to the view's wishEmitter, suspending
 * until emit returns.
 */
package app.editor.actions2

import app.editor.actions.EditorStateFlow
import com.seltatia.editor.presentation.EditorView

class EditorCommandForwarder(
    private val view: EditorView
) : suspend (EditorStateFlow) -> Unit {

    override suspend operator fun invoke(
        event: EditorStateFlow
    ) {
        view.wishEmitter.emit(event)
    }
}
