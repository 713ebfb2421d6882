/*
 * Fills a white snowdrift along the bottom of the view, rebuilding its path on each measure and
 * drawing it in onDraw.
 */
package com.seltatia.subscription.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.seltatia.ext.ext.dpToPx
import com.seltatia.ext.ext.dpToPxFloat

internal class XmasSnowdriftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = measuredWidth.toFloat()
        val h = measuredHeight.toFloat()

        // Scales pixels by measured height over 640dp, multiplying first to limit integer
        // truncation; at 3x density a 960 px view turns 190dp (570 px) into 285.
        fun (Int).scaleToHeight(): Int {
            return this * measuredHeight / context.dpToPx(640)
        }

        val maxDrift = context.dpToPx(190).scaleToHeight()
        val minDrift = context.dpToPx(173).scaleToHeight()

        val maxFront = maxDrift + context.dpToPx(56)
        val minFront = minDrift + context.dpToPx(45)

        path.reset()
        path.moveTo(0f, h)
        path.lineTo(w, h)
        path.lineTo(w, h - maxDrift)
        // The right edge rises to maxDrift and curves down to minDrift at the left, with control
        // points 56dp and 45dp higher at fixed x of 238dp and 80dp.
        path.cubicTo(
            context.dpToPxFloat(238),
            h - maxFront,
            context.dpToPxFloat(80),
            h - minFront,
            0f,
            h - minDrift
        )
        path.close()
    }
}
