/*
 * Draws a red curved band across the top of a LinearLayout whose own background is dark green. The
 * band's outline is rebuilt from the measured size on every measure pass and filled in onDraw.
 * Since View.draw calls onDraw before dispatchDraw, child views paint on top of the band.
 */
package com.seltatia.subscription.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.seltatia.R
import util.dpToPx

class XmasLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
): LinearLayout(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        color = ContextCompat.getColor(context, R.color.xmas_red)
    }
    private val path = Path()

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.xmas_green_dark))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        updatePath()
    }

    /**
     * Builds a closed shape that runs down the left edge, curves across, and returns along the
     * top. For example, on a 720px-wide, 500px-tall view at density 2 (so 360dp is 720px), the
     * left edge ends at y=300 and the curve ends at (720, 300-236=64).
     */
    private fun updatePath() {
        // Horizontal curve points are scaled from a 360dp reference width to the measured width
        val xmasImageWidth = context.dpToPx(360).toFloat()
        // The curve starts at 60% of the measured height on the left edge.
        val heightRatio = 0.6f
        val viewHeight = measuredHeight.toFloat()
        val viewWidth = measuredWidth.toFloat()
        val height = viewHeight * heightRatio

        path.reset()

        path.moveTo(0f, 0f)
        path.lineTo(0f, height)

        // Both control points keep their x position proportional to the 360dp reference width. The
        // first pulls the curve up by 100dp and the second pushes it down by 118dp.
        path.cubicTo(measuredWidth * (context.dpToPx(166) / xmasImageWidth),
                height - context.dpToPx(100),
                context.dpToPx(351) / xmasImageWidth * measuredWidth,
                height + context.dpToPx(118),
                viewWidth,
                height - context.dpToPx(118))

        // Goes up the right edge to the top corner; close() then joins back to the origin along
        // the top.
        path.lineTo(measuredWidth.toFloat(), 0f)
        path.close()
    }


    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }
}
