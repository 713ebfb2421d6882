/*
 * Draws a circular progress ring: a full background circle with a coloured arc rotating over it,
 * centred in the view. Each onDraw paints the current arc, advances the rotation and sweep for the
 * next frame, and then invalidates, so the view redraws continuously. In indeterminate mode the
 * arc alternately grows and shrinks in 650 ms phases. Otherwise its sweep follows progress over
 * progressMax.
 */
package com.seltatia.widgets.progress

import androidx.core.content.ContextCompat

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import dimens.DensityUtils

import kotlin.math.min

import com.seltatia.R.styleable as Styleable

class PrismaProgressView(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {

    /**
     * Draws the moving arc; the round caps give its ends rounded tips.
     */
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = DensityUtils.dpToPx(context, 4)
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dpToPx(context, 4)
    }
    private val arcBounds = RectF()
    private val interpolator = AccelerateDecelerateInterpolator()

    /**
     * Sweep used by the next frame's drawArc; a negative value draws the arc counter-clockwise
     * from startAngle.
     */
    private var sweepAngle = 0.0F
    private var startAngle = 0.0F
    /**
     * Milliseconds into the current grow or shrink phase, capped at ANIMATION_TO_DURATION.
     */
    private var elapsed = 0.0F
    private var lastFrameTime = 0L

    /**
     * True while the indeterminate arc grows, false while it shrinks.
     */
    private var reversing = false
    /**
     * Changing progress redraws the view. Changing progressMax does not, so a new maximum shows on
     * the next animated frame.
     */
    var progress = 0
        set(value) {
            field = value
            invalidate()
        }
    var progressMax = 100

    var progressColor: Int
        get() = progressPaint.color
        set(value) {
            progressPaint.color = value
        }

    var strokeWidth: Float
        get() = progressPaint.strokeWidth
        set(value) {
            progressPaint.strokeWidth = value
        }

    var backgroundStrokeWidth: Float
        get() = backgroundPaint.strokeWidth
        set(value) {
            backgroundPaint.strokeWidth = value
        }

    var progressBackgroundColor: Int
        get() = backgroundPaint.color
        set(value) {
            backgroundPaint.color = value
        }

    var size: Int = DensityUtils.dpToPx(context, 56).toInt()
        set(value) {
            field = value
            invalidate()
        }

    private var indeterminate = true

    init {
        // Attributes are read by index from the styleable array, and each has a density-scaled
        // default.
        val typedArray = context.obtainStyledAttributes(attrs, Styleable.PrismaProgressView, 0, 0)
        progressColor = typedArray.getColor(2, ContextCompat.getColor(context, 2131100562))
        size = typedArray.getDimensionPixelSize(3, DensityUtils.dpToPx(context, 56).toInt())
        strokeWidth = typedArray.getDimensionPixelSize(4, DensityUtils.dpToPx(context, 4).toInt()).toFloat()
        backgroundStrokeWidth = typedArray.getDimensionPixelSize(4, DensityUtils.dpToPx(context, 4).toInt()).toFloat()
        progressBackgroundColor = typedArray.getColor(0, ContextCompat.getColor(context, 2131099691))
        indeterminate = typedArray.getBoolean(1, true)
        typedArray.recycle()
    }

    /**
     * No redraw happens here; the frame onDraw has already queued reads the new flag.
     */
    fun setIndeterminate(indeterminate: Boolean) {
        this.indeterminate = indeterminate
    }

    override fun onDraw(canvas: Canvas) {
        val sweepAngle = 4

        // Bounds form a square whose side is size minus strokeWidth, centred in the view, so the
        // stroke stays inside size. With width 100, size 56 and stroke 4, the square spans 24 to
        // 76.
        arcBounds.set(
            (measuredWidth - size + strokeWidth) / 2,
            (measuredHeight - size + strokeWidth) / 2,
            (measuredWidth - size + strokeWidth) / 2 + size - strokeWidth,
            (measuredHeight - size + strokeWidth) / 2 + size - strokeWidth
        )
        canvas.drawCircle(measuredWidth / 2.0F, measuredHeight / 2.0F, (size - strokeWidth) / 2.0F, backgroundPaint)
        // Uses the sweep computed on the previous frame; this frame's update only takes effect
        // next time.
        canvas.drawArc(arcBounds, startAngle, this.sweepAngle, false, progressPaint)

        val timeNow = System.currentTimeMillis()
        // Caps each step at 17 ms, so the first frame (lastFrameTime is still 0) or a long pause
        // does not make the animation jump.
        val deltaTime = min(17L, timeNow - lastFrameTime)
        lastFrameTime = timeNow

        // Turns once every 2000 ms, so a 17 ms frame adds about 3.06 degrees.
        startAngle += deltaTime * 360 / 2000.0f

        elapsed = (elapsed + deltaTime).coerceAtMost(ANIMATION_TO_DURATION.toFloat())
        val interpolated = interpolator.getInterpolation(elapsed / ANIMATION_TO_DURATION.toFloat())

        // Indeterminate mode alternately grows and shrinks the arc while it rotates
        this.sweepAngle =
            if (indeterminate) {
                // While growing, the sweep rises from 4 to 270 degrees: 4 plus 266 times the eased
                // fraction.
                if (reversing) {
                    interpolated * (360 - sweepAngle - 90) + sweepAngle
                } else {
                    // While shrinking, the sweep runs from -266 up to 4, so the end at startAngle
                    // stays put and the other end closes in on it.
                    sweepAngle - (1.0f - interpolated) * (360 - 90)
                }
            } else {
                (progress.toFloat() / progressMax) * (360 - sweepAngle) + sweepAngle
            }

        // At the end of each phase the direction flips and elapsed restarts from zero.
        if (elapsed == ANIMATION_TO_DURATION.toFloat()) {
            if (reversing && indeterminate) {
                // After growing, the start moves forward 270 degrees and the sweep becomes -266.
                // This redraws the same arc measured from its leading end, so the shrink phase
                // pulls in the trailing end.
                startAngle += (360 - 90).toFloat()
                this.sweepAngle = (sweepAngle - (360 - 90)).toFloat()
            }
            reversing = !reversing
            elapsed = 0f
        }

        // Schedules the next frame, so the animation runs for as long as the view is drawn.
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only an exact spec is honoured; AT_MOST and UNSPECIFIED both fall back to size.
        val width = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(widthMeasureSpec)
        } else {
            size
        }
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            size
        }

        setMeasuredDimension(width, height)
    }

    companion object {
        const val ANIMATION_TO_DURATION = 650
    }
}
