/*
 * Reports text size changes to a listener, but checks only when it draws, so the callback comes
 * after a redraw.
 */
package com.seltatia.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class SizeAwareTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private var lastTextSize: Float = 0f

    var onTextSizeChangedListener: ((Float) -> Unit)? = null

    init {
        // Seeded here so the starting size never fires the listener.
        lastTextSize = textSize
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (lastTextSize != textSize) {
            lastTextSize = textSize
            onTextSizeChangedListener?.invoke(textSize)
        }
    }
}
