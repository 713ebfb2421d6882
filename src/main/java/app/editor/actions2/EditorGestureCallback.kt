package app.editor.actions2

import com.seltatia.editor.presentation.EditorView

/**
 * The editor's long tap on the photo (EditorRendererView.onLongTapListener, fired when a press of
 * 300 ms or more is lifted in the general mode). No file tells what the long tap does, so it does
 * nothing.
 */
class EditorGestureCallback(private val view: EditorView) : () -> Unit {

    override fun invoke() {
    }
}
