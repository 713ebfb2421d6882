/*
 * Draws a square before/after comparison, split by a vertical divider at a fraction of the width,
 * with a thumb and handle drawn on it. The after image fills the area left of the divider and the
 * before image fills the area right of it. Changing percentage, by touch or from the fragment's
 * animator, moves only the edges at the divider, while onMeasure recomputes every rect. Touching
 * the view locks swiping on the parent pager until the finger lifts.
 */
package com.seltatia.onboarding.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.seltatia.R

class OnboardingImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var beforeBitmap: Bitmap? = null
    private var afterBitmap: Bitmap? = null
    private val beforePaint = Paint()
    private val afterPaint = Paint()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val beforeSrcRect = Rect()
    private val beforeDstRect = Rect()
    private val afterSrcRect = Rect()
    private val afterDstRect = Rect()
    private val thumbRect = RectF()
    private val handleLength: Int
    private val thumbWidth: Int
    private val thumbHeight: Int
    private val thumbRadius: Float
    /**
     * A fraction of the view width, where 0 puts the divider at the left edge. The setter moves
     * only the divider edges, so the full rects must already have been set by a measure pass.
     */
    var percentage = 0.0f
        set(value) {
            field = value
            updateClipRects()
            invalidate()
        }

    var parentViewPager: DisableViewPager? = null

    fun setBeforeImageRes(resId: Int) {
        // An id of 0 or below gives no bitmap, and nothing of that image is drawn. The previous
        // shader stays on the paint.
        beforeBitmap = if (resId > 0) BitmapFactory.decodeResource(resources, resId) else null
        beforeBitmap?.let { beforePaint.shader = BitmapShader(it, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) }
    }

    fun setAfterImageRes(resId: Int) {
        afterBitmap = if (resId > 0) BitmapFactory.decodeResource(resources, resId) else null
        afterBitmap?.let { afterPaint.shader = BitmapShader(it, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) }
    }

    init {
        // Images named in layout attributes are decoded here; a later setBeforeImageRes or
        // setAfterImageRes call replaces them.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.OnboardingImageView)
            val beforeResId = a.getResourceId(1, 0)
            val afterResId= a.getResourceId(0, 0)
            a.recycle()

            setBeforeImageRes(beforeResId)
            setAfterImageRes(afterResId)
        }

        handleLength = resources.getDimensionPixelSize(R.dimen.span_16)

        thumbWidth = resources.getDimensionPixelSize(R.dimen.span_12)
        thumbHeight = resources.getDimensionPixelSize(R.dimen.span_32)
        thumbRadius = resources.getDimensionPixelSize(R.dimen.span_6).toFloat()

        linePaint.color = Color.WHITE
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = resources.getDimensionPixelSize(R.dimen.span_2).toFloat()
        thumbPaint.color = Color.WHITE
        thumbPaint.style = Paint.Style.FILL
        handlePaint.color = 0xFFD8D8D8L.toInt()
        handlePaint.style = Paint.Style.STROKE
        handlePaint.strokeCap = Paint.Cap.ROUND
        handlePaint.strokeWidth = resources.getDimensionPixelSize(R.dimen.span_2).toFloat()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Forces the height to equal the measured width, so the view is always square.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth())
        // The rects depend on the measured size, so they are rebuilt on each measure.
        updateRects()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // keep the pager from swiping while the divider is dragged
                parentViewPager?.swipeLocked = true
                // Maps the touch x to a fraction, e.g. x = 270 on a 540 px wide view gives 0.5.
                percentage = event.x / width
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parentViewPager?.swipeLocked = false
            MotionEvent.ACTION_MOVE -> percentage = event.x / width
        }
        // Claiming every event keeps the MOVE and UP events coming to this view after DOWN.
        return true
    }

    // Source rects of both images are sized from the before bitmap.
    private fun updateRects() {
        // Example with a 1000 px bitmap, a 540 px view and percentage 0.5: the before source
        // starts at 500 and is drawn from x = 270 to the right edge.
        beforeSrcRect.left = ((beforeBitmap?.width ?: 0) * percentage).toInt()
        beforeSrcRect.top = 0
        beforeSrcRect.right = beforeBitmap?.width ?: 0
        beforeSrcRect.bottom = beforeBitmap?.height ?: 0
        beforeDstRect.left = (measuredWidth * percentage) .toInt()
        beforeDstRect.top = 0
        beforeDstRect.right = measuredWidth
        beforeDstRect.bottom = measuredHeight + 1

        afterSrcRect.left = 0
        afterSrcRect.top = 0
        // With the same numbers, the after source covers 0 to 500 and is drawn from 0 to 270,
        // meeting the before image at the divider.
        afterSrcRect.right = ((beforeBitmap?.width ?: 0) * percentage).toInt()
        afterSrcRect.bottom = beforeBitmap?.height ?: 0
        afterDstRect.left = 0
        afterDstRect.top = 0
        afterDstRect.right = (measuredWidth * percentage).toInt()
        afterDstRect.bottom = measuredHeight + 1

        // Centers the thumb on the divider, e.g. a 12 px thumb at x = 270 spans 264 to 276 and is
        // centered vertically.
        thumbRect.left = beforeDstRect.left - thumbWidth / 2.0f
        thumbRect.top = measuredHeight / 2.0f - thumbHeight / 2.0f
        thumbRect.right = beforeDstRect.left + thumbWidth / 2.0f
        thumbRect.bottom = measuredHeight / 2.0f + thumbHeight / 2.0f
    }

    private fun updateClipRects() {
        beforeSrcRect.left = ((beforeBitmap?.width ?: 0) * percentage).toInt()
        beforeDstRect.left = (measuredWidth * percentage).toInt()
        afterSrcRect.right = ((beforeBitmap?.width ?: 0) * percentage).toInt()
        afterDstRect.right = (measuredWidth * percentage).toInt()
        thumbRect.left = beforeDstRect.left - thumbWidth / 2.0f
        thumbRect.right = beforeDstRect.left + thumbWidth / 2.0f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The drawing order puts the images first, then the divider line, the thumb and the handle
        // on top.
        beforeBitmap?.let { canvas.drawBitmap(it, beforeSrcRect, beforeDstRect, beforePaint) }
        afterBitmap?.let { canvas.drawBitmap(it, afterSrcRect, afterDstRect, afterPaint) }
        canvas.drawLine(beforeDstRect.left.toFloat(), 0.0f, beforeDstRect.left.toFloat(), measuredHeight + 1.toFloat(), linePaint)
        canvas.drawRoundRect(thumbRect, thumbRadius, thumbRadius, thumbPaint)
        canvas.drawLine(beforeDstRect.left.toFloat(), measuredHeight / 2.0f - handleLength / 2,
                beforeDstRect.left.toFloat(), measuredHeight / 2.0f + handleLength / 2.0f, handlePaint)
    }

    fun recycleBitmaps() {
        // The fields keep the recycled bitmaps, so new images must be set before this view is
        // drawn again.
        beforeBitmap?.recycle()
        afterBitmap?.recycle()
    }

}
