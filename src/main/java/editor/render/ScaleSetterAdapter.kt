/*
 * Wraps a write to one of the view's two scale fields as a float callback.
 */
package editor.render

import com.seltatia.gpu.render.EditorRendererView

internal class ScaleSetterAdapter(
    private val view: EditorRendererView,
    private val kind: Int // 0 for scaleFactor, otherwise minScaleFactor
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        when (kind) {
            // Example: kind 0 with value 1.5 sets scaleFactor to 1.5; kind 1 or -1 sets
            // minScaleFactor instead.
            0 -> view.scaleFactor = value
            else -> view.minScaleFactor = value
        }
    }
}
