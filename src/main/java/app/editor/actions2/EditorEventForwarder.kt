/*
 * Forwards each EditorStateFlow it receives to the view's wishEmitter unchanged, suspending for as
 * long as emit does.
 */
package app.editor.actions2

import app.editor.actions.EditorStateFlow
import com.seltatia.editor.presentation.EditorView

class EditorEventForwarder(
    private val view: EditorView
) : suspend (EditorStateFlow) -> Unit {

    override suspend operator fun invoke(
        stateFlow: EditorStateFlow
    ) {
        view.wishEmitter.emit(stateFlow)
    }
}
