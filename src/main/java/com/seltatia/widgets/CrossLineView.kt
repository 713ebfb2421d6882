/*
 * Draws one straight stroke across the view after its normal drawing, taking colour, stroke width
 * and position from styled attributes; the position value tilts the line between the two
 * diagonals.
 */
package com.seltatia.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.seltatia.R

class CrossLineView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attr, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val inset = 0.98f
    private var progress = 1f // amount of movement from top to bottom

    init {
        val array = context.theme.obtainStyledAttributes(attr, R.styleable.CrossLineView, 0, 0)
        paint.color = array.getColor(1, Color.BLACK)
        paint.strokeWidth = array.getDimensionPixelSize(2, 0).toFloat()
        progress = array.getFloat(0,1f)
        array.recycle()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Ends sit 2% in from the left and right edges; progress 1 runs bottom-left to top-right,
        // 0 top-left to bottom-right, and 0.5 gives a level line at mid-height.
        canvas.drawLine(width * (1f - inset), height * progress, width * inset, height * (1f - progress),paint)
    }
}
