/*
 * Drives each frame of a pan-and-zoom animation by moving the controller's offset from the current
 * translation toward the target and blending its scale between the two scales. After each frame it
 * notifies the scale listener, rebuilds the buffers and asks for a redraw.
 */
package editor.render

import android.animation.ValueAnimator
import android.graphics.PointF
import geometry.PointMath
import hashing.FloatInterpolator

internal class TransformAnimationListener(
    private val transformController: TransformController,
    private val currentTranslation: PointF,
    private val targetTranslation: PointF,
    private val startScale: Float,
    private val endScale: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val progress = animator.animatedValue as Float

        val diffX = targetTranslation.x - currentTranslation.x
        val diffY = targetTranslation.y - currentTranslation.y
        val currentOffset = currentTranslation

        // For example, at progress 0.5 with current (0,0) and target (100,40), the offset becomes
        // (50,20).
        transformController.offset = PointMath.plus(currentOffset, PointF(diffX * progress, diffY * progress))

        val interpolatedScale = FloatInterpolator.interpolate(endScale, startScale, progress, startScale)
        transformController.scale = interpolatedScale
        transformController.onScaleChanged?.invoke(interpolatedScale)
        transformController.updateBuffers()
        transformController.glView.requestRender()
    }
}
