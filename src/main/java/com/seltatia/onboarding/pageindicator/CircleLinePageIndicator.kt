/*
 * Draws one rounded dot per page in a horizontal row, with the selected page stretched wider, and
 * animates the switch between pages. Setting current starts a ValueAnimator that moves offset
 * between 0 and 1, which widens and brightens the dot after current and fades the current one.
 * updateRects turns count, current, offset and startX into rects on every invalidate and on
 * measure. onDraw then paints those rects by index, so rects must be rebuilt whenever count,
 * current or offset change.
 */
package com.seltatia.onboarding.pageindicator

import androidx.core.content.ContextCompat
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.seltatia.R
import dimens.PointMath
import hashing.FloatInterpolator

class CircleLinePageIndicator(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Widths and heights below are built from these three; with radius 2, spacing 4 and padding 12
     * a plain dot is 4 wide, with 4 between dots.
     */
    private val radius = PointMath.dpToPx(context, 2)
    private val spacing = PointMath.dpToPx(context, 4)
    private val padding = PointMath.dpToPx(context, 12)
    private val rects = mutableListOf<RectF>()
    private val paint: Paint
    private val selectedColor = ContextCompat.getColor(context, R.color.white100)
    private val unselectedColor = ContextCompat.getColor(context, 2131100517)
    /**
     * Progress of the move between current and current+1, from 0 to 1; both layout and colors read
     * it, and a committed forward move resets it to 0.
     */
    var offset = 0f
    private val argbEvaluator: ArgbEvaluator
    private var contentWidth = 0f
    private var startX = 0f
    /**
     * Kept so that a new change to current can cancel the running animation.
     */
    private var animator: ValueAnimator? = null

    var count: Int = 0
        set(value) {
            field = value
            // Room for count-1 dots, each followed by a gap, plus one segment padding wide; count
            // 3 gives (4+4)*2+12 = 28.
            contentWidth = (radius * 2 + spacing) * (value - 1) + padding
            invalidate()
        }
    var current: Int = DEFAULT_INDEX
        set(value) {
            // Cancelling ends the previous animator, whose end listener commits any pending
            // forward target first, so the comparison below sees that index.
            animator?.cancel()
            // A forward move keeps the old index and plays 0 to 1 so the next dot widens; a
            // backward move takes the new index at once and plays 1 to 0, so the old page, now at
            // current+1, narrows back.
            animator = if (value > current) {
                ValueAnimator.ofFloat(0f, 1f)
            } else {
                field = value
                ValueAnimator.ofFloat(1f, 0f)
            }
            animator?.apply {
                addUpdateListener { valueAnimator ->
                    offset = valueAnimator.animatedValue as Float
                    invalidate()
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // A finished or cancelled forward move takes the new index and starts over from offset 0.
                        if (value > field) {
                            field = value
                            offset = 0f
                            invalidate()
                        }
                    }
                })
                duration = 300L
                interpolator = AccelerateDecelerateInterpolator()
                start()
            }
        }

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        argbEvaluator = ArgbEvaluator()
    }

    // The current dot shrinks back from a line while the next one widens as the offset grows
    private fun updateRects() {
        rects.clear()
        var start = startX
        for (index in 0 until count) {
            val dotWidth = if (index == current) {
                FloatInterpolator.interpolate(1f, offset, padding, radius * 2)
            } else if (index == current + 1) {
                // Grows linearly from a plain dot to padding, e.g. offset 0.5 gives 4+4 = 8 with
                // the sizes above.
                if (offset > 0f) radius * 2 + (padding - radius * 2) * offset else radius * 2
            } else {
                radius * 2
            }
            // Rects are radius*2 tall and laid left to right from startX, each advancing start by
            // its own width plus spacing.
            rects.add(RectF(start, 0f, start + dotWidth, radius * 2))
            start += dotWidth + spacing
        }
    }

    /**
     * Every redraw request, including those from the count setter and the animator updates,
     * rebuilds rects first so onDraw sees the latest offset.
     */
    override fun invalidate() {
        updateRects()
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = count
        for (index in 0 until count) {
            if (index == current) {
                // At offset 0 the fraction is 1 and gives selectedColor; at offset 0.25 the
                // current dot is 75% of the way from unselected to selected and the next dot 25%.
                paint.color = argbEvaluator.evaluate(1 - offset, unselectedColor, selectedColor) as Int
            } else if (index == current + 1) {
                if (offset > 0f) {
                    paint.color = argbEvaluator.evaluate(offset, unselectedColor, selectedColor) as Int
                } else {
                    paint.color = unselectedColor
                }
            } else {
                paint.color = unselectedColor
            }
            // Relies on rects holding one entry per index for this count, as updateRects builds
            // them.
            val rect = rects[index]
            // A corner radius equal to radius makes a rect 2*radius wide a circle and any wider
            // one pill shaped.
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Centers the row horizontally; a measured width of 100 with content 28 gives startX 36.
        startX = (measuredWidth - contentWidth) / 2
        updateRects()
    }
}
