/*
 * Clips an ImageView's drawing to a rounded rectangle: onMeasure stores the measured size in
 * bounds, and each onDraw rebuilds the path from bounds and radius before the image is drawn.
 */
package com.seltatia.faq.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import dimens.PointMath

@SuppressLint("AppCompatCustomView")
class RoundedImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    /**
     * Defaults to 14dp converted to pixels; a new value takes effect on the next draw, since
     * setting it does not invalidate.
     */
    var radius : Float = PointMath.dpToPx(context, 14)
    val clipPath : Path = Path()
    val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        with(clipPath){
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW)
        }
        // Clipping must precede super.onDraw so the image is painted only inside the rounded path.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        bounds.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
    }
}
