/*
 * Relays an image-scaled event to the view's optional state-changed callback, skipping it when
 * null.
 */
package editor.render

import com.seltatia.gpu.render.EditorRendererView

internal class ImageScaledInvoker(
    private val view: EditorRendererView
) : () -> Unit {
    override fun invoke() {
        view.onImageStateChanged?.invoke()
    }
}
