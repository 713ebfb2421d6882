/*
 * Handles a point-and-mode callback by either animating the editor renderer toward a fixed target
 * scale around the touched point or resetting its zoom. The touch point goes through the renderer
 * controller's normalisation and image-space conversion. A target centre is then derived from the
 * visible rectangle at the target scale, clamped against the transformed corners, and animated to.
 */
package app.editor.actions2

import android.graphics.PointF
import com.seltatia.editor.presentation.EditorView
import editor.render.EditingMode
import editor.render.TransformController
import dimens.PointMath

class ZoomToPointHandler(
    private val editorViewRef: EditorView,
) : (PointF, EditingMode) -> Unit {

    // Zooms in to twice the minimum scale around the touched point, or resets the zoom once that scale is reached.
    override fun invoke(touchPoint: PointF, mode: EditingMode) {
        val rotation = TransformController.rotationDegrees()
        val maxZoom = editorViewRef.binding.vEditorRenderer.minScaleFactor * 2f
        // Example: minScaleFactor 1.5 gives a target of 3, so scale 2 zooms in while scale 3 or
        // more resets.
        if (editorViewRef.binding.vEditorRenderer.scaleFactor < maxZoom) {
            val transformCtrl = editorViewRef.rendererController()
            val imagePt = transformCtrl.toImageSpace(transformCtrl.toNormalized(touchPoint))
            val viewportRect = transformCtrl.rectToCorners(transformCtrl.computeVisibleRect(maxZoom))
            val viewportSize = PointMath.difference(viewportRect[0], viewportRect[3])
            val targetCenter = PointF().apply {
                x = viewportSize.x / 2f / maxZoom - TransformController.rotatedX(imagePt, transformCtrl.baseScale, rotation)
                y = viewportSize.y / 2f / maxZoom - TransformController.rotatedY(imagePt, transformCtrl.baseScale, rotation)
            }
            val transformedCorners = transformCtrl.transformCorners(maxZoom, targetCenter)
            val adjustedRect = TransformController.clampToQuadDefault(transformCtrl, viewportRect, transformedCorners, targetCenter, maxZoom, 48)
            // The animation goes to the target centre minus the clamped adjustment, at the same
            // target scale.
            transformCtrl.animateTo(PointMath.difference(targetCenter, adjustedRect), maxZoom, 300L, null)
        } else {
            editorViewRef.rendererController().resetZoom(true, null)
        }
    }
}
