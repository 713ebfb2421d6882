/*
 * Draws a single drawable taken from a Popup.Style. The drawable is inset by a dp padding read
 * from XML and widened by the style's own paddings. Assigning a controller loads the drawable and
 * redraws the view.
 */
package com.seltatia.widgets.popup

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.seltatia.R
import com.seltatia.widgets.popup.Popup.Style as IconController
import util.dpToPx

class PopupImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var iconDrawable: Drawable? = null
    var targetPaddingInDp: Int = 0

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.iconAttrs, 0, 0)
            // Integer attribute index 0, in dp, defaulting to 0.
            targetPaddingInDp = a.getInt(0, 0)
            a.recycle()
        }
    }

    /**
     * The padding is converted on every read, so a change to targetPaddingInDp takes effect on the
     * next draw.
     */
    private val targetPadding: Int
        get() = context.dpToPx(targetPaddingInDp).toInt()

    var controller: IconController? = null
        set(value) {
            // A null style clears the drawable, so onDraw draws nothing.
            field = value
            iconDrawable = value?.let {
                ContextCompat.getDrawable(context, it.iconRes)
            }
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        controller?.let {
            iconDrawable?.run {
                // The style paddings push each edge outward from the inset. With width 100px,
                // target 8px and paddingStart 2, left is 6 and right is 92 plus paddingEnd.
                setBounds(
                    targetPadding - it.paddingStart, targetPadding - it.paddingTop,
                    width - targetPadding + it.paddingEnd, height - targetPadding + it.paddingBottom
                )
                draw(canvas)
            }
        }
    }
}
