/*
 * Draws one anti-aliased, round-capped diagonal line across the view. Its color, stroke width and
 * slant ratio are read once from styled XML attributes at construction, and the line is drawn on
 * every draw pass after the default drawing.
 */
package com.seltatia.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.seltatia.R

class DiagLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Horizontal inset: the line spans 2% to 98% of the width.
     */
    private val fillRatio = 0.98f
    private var lengthRatio = 1.0f

    init {
        // Values are read by index 0, 1 and 2 of the styleable array, and the array is recycled
        // immediately afterwards.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.DiagLineView, 0, 0)
        paint.color = a.getColor(1, Color.BLACK)
        paint.strokeWidth = a.getDimensionPixelSize(2, 0).toFloat()
        lengthRatio = a.getFloat(0, 1.0f)
        a.recycle()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // With lengthRatio 1 on a 100x50 view, the line runs from (2,50) to (98,0), lower left to
        // upper right; a ratio of 0.5 gives a horizontal line at y 25.
        canvas.drawLine(
            width * (1f - fillRatio),
            height * lengthRatio,
            fillRatio * width,
            height * (1f - lengthRatio),
            paint
        )
    }
}
