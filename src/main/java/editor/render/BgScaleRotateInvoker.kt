/*
 * Adapts the view's optional background scale and rotate callback to a plain four-argument
 * function.
 */
package editor.render

import android.graphics.PointF
import com.seltatia.gpu.render.EditorRendererView

// Azione: Notifica scala/rotazione lato Bg
internal class BgScaleRotateInvoker(
    private val view: EditorRendererView
) : (PointF, PointF, Float, Float) -> Unit {
    override fun invoke(point1: PointF, point2: PointF, scale: Float, rotation: Float) {
        // Both points, scale and rotation pass through unchanged; nothing happens while the
        // callback is null.
        view.onBgScaleRotate?.invoke(point1, point2, scale, rotation)
    }
}
