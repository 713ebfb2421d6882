/*
 * Draws a rounded bar split into equal-width labelled segments. The segment at selectedIndex gets
 * a rounded highlight and a second text colour. setItems replaces the labels and redraws. A touch
 * release maps its x position to a segment, stores it as selected, reports it through onItemClick
 * and redraws. Drawing and hit-testing both derive segment geometry only from the view width and
 * item count, so they agree.
 */
package com.seltatia.widgets.tab

import segments.SegmentItem

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import com.bumptech.glide.b_2

import java.util.Locale

import extensions.getColorCompat

class SegmentedView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val items = ArrayList<SegmentItem>()
    /**
     * Called after each tap with the chosen index and item; the default does nothing.
     */
    var onItemClick: (Int, SegmentItem) -> Unit = { _, _ -> }
    /**
     * Setting this directly does not redraw, and setItems does not reset it. An index past the end
     * leaves no segment highlighted.
     */
    var selectedIndex = 0
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColorCompat(2131100546)
        style = Paint.Style.FILL
    }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColorCompat(2131100562)
        style = Paint.Style.FILL
    }
    private val textPaint = TextPaint().apply {
        color = context.getColorCompat(2131099820)
        style = Paint.Style.FILL
        isAntiAlias = true
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12.0f,
            resources.displayMetrics
        )
        textAlign = Paint.Align.CENTER
        isLinearText = true
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        letterSpacing = 0.065f
    }
    /**
     * Shares size, typeface and spacing with textPaint, so bounds measured with textPaint also fit
     * this text.
     */
    private val selectedTextPaint = TextPaint().apply {
        color = context.getColorCompat(2131099819)
        style = Paint.Style.FILL
        isAntiAlias = true
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12.0f,
            resources.displayMetrics
        )
        textAlign = Paint.Align.CENTER
        isLinearText = true
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        letterSpacing = 0.065f
    }
    private val textBounds = Rect()

    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat()
        val height = height.toFloat()
        val cornerRadius = b_2.c(context, 8)
        val segmentCornerRadius = b_2.c(context, 6)
        val inset = b_2.c(context, 2)

        // The outer background fills the whole view.
        canvas.drawRoundRect(
            RectF(0f, height, width, 0f),
            cornerRadius,
            cornerRadius,
            backgroundPaint
        )

        // With width 300 and three items, each segment is 100 wide.
        val segmentWidth = width / items.size

        items.forEachIndexed { index, item ->
            val left = index * segmentWidth

            // Labels are uppercased, then cut with an ellipsis to fit one segment's width.
            val fittedText = TextUtils.ellipsize(
                item.label.uppercase(Locale.getDefault()),
                textPaint,
                segmentWidth,
                TextUtils.TruncateAt.END
            )
            textPaint.getTextBounds(fittedText.toString(), 0, fittedText.length, textBounds)

            val x = left + (segmentWidth / 2f)
            // Text bounds are measured from the baseline, so their centre is negative. With height
            // 40 and bounds from -9 to 0, the baseline lands at 20 + 4.5 = 24.5, which centres the
            // glyphs.
            val y = (height / 2f) - textBounds.exactCenterY()

            // Plain text is drawn first for every segment. For the selected one, the highlight
            // then covers it and the selected text is drawn on top.
            canvas.drawText(fittedText, 0, fittedText.length, x, y, textPaint)
            if (index == selectedIndex) {
                canvas.drawRoundRect(
                    RectF(left + inset, height - inset, left + segmentWidth - inset, inset),
                    segmentCornerRadius,
                    segmentCornerRadius,
                    selectedPaint
                )
                canvas.drawText(fittedText, 0, fittedText.length, x, y, selectedTextPaint)
            }
        }
    }

    /**
     * Returning true for every event consumes ACTION_DOWN, which is needed to receive the later
     * ACTION_UP.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && items.isNotEmpty()) {
            // An x of 250 over segments 100 wide gives index 2. Releases outside the view are
            // clamped to the first or last segment.
            selectedIndex = (event.x / (width.toFloat() / items.size)).toInt()
                .coerceIn(0, items.size - 1)
            onItemClick(selectedIndex, items[selectedIndex])
            invalidate()
        }
        return true
    }

    /**
     * Copies into the view's own list, so later changes to the caller's list do not affect the
     * view.
     */
    fun setItems(items: List<SegmentItem>) {
        this.items.clear()
        this.items.addAll(items)
        invalidate()
    }
}
