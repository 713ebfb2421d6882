package editor.render

import android.graphics.PointF
import com.seltatia.gpu.render.EditorRendererView
import app.render.GestureHandler

internal class GestureEndHandler(
    private val view: EditorRendererView
) {
    private val tmpPoint = PointF()

    fun onGestureEnd(gestureHandler: GestureHandler) {
        // Lifting one finger while others stay down keeps the pan lock and the current zoom.
        if (!gestureHandler.hasPointers()) {
            // Last pointer lifted: unlock panning and reset the zoom
            view.panLocked = false
            
            view.controller.resetZoom(true, null)
            view.onImageScaled?.invoke()
        }
    }
}
