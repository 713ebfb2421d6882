/*
 * Draws one drawable across the view, inset by targetPadding and shifted by the spacing values of
 * the assigned decoration; nothing is drawn until adapter is set.
 */
package com.seltatia.popup

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.infosheet.ItemSpacing as BaseDecoration
import util.dpToPx
import app.prinezo.GridSpacingDecoration

class PopupImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var drawable: Drawable? = null

    var adapter: BaseDecoration? = null
        set(value) {
            field = value
            // spanCount is used as the drawable resource ID, and the cast throws unless the value
            // is a GridSpacingDecoration.
            drawable = value?.let { ContextCompat.getDrawable(context, (it as GridSpacingDecoration).spanCount) }
            invalidate()
        }

    var targetPadding: Int = context.dpToPx(24).toInt()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val decoration = adapter ?: return
        val drawable = drawable ?: return

        // With width 300, height 200, padding 72 and every spacing 8, the bounds are 64, 64, 236,
        // 136.
        drawable.setBounds(
            targetPadding - (decoration as GridSpacingDecoration).spacingTop,
            targetPadding - decoration.spacingBottom,
            width - targetPadding + decoration.spacingStart,
            height - targetPadding + decoration.spacingEnd
        )
        drawable.draw(canvas)
    }
}
