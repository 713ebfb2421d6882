package editor.render

import android.graphics.PointF
import com.seltatia.gpu.render.EditorRendererView
import app.render.GestureHandler

internal class GestureEndHandler(
    val view: EditorRendererView
) {
    val focusPoint = PointF()

    fun onScaleEnd(gestureHandler: GestureHandler) {
        // The end of an anchored (double-tap drag) scale keeps the pan lock and the current zoom.
        if (!gestureHandler.inAnchoredScaleMode()) {
            // A pinch ended: unlock panning and reset the zoom
            view.panLocked = false
            
            view.controller.resetZoom(true, null)
            view.onImageScaled?.invoke()
        }
    }
}
