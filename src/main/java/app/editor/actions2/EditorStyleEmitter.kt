/*
 * Emits the one EditorStateFlow fixed at construction to the view's wishEmitter each time it runs.
 * The coroutine scope it receives is not read.
 */
package app.editor.actions2

import app.editor.actions.EditorStateFlow
import com.seltatia.editor.presentation.EditorView
import kotlinx.coroutines.CoroutineScope

class EditorStyleEmitter(
    private val view: EditorView,
    private val stateFlow: EditorStateFlow
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        view.wishEmitter.emit(stateFlow)
    }
}
