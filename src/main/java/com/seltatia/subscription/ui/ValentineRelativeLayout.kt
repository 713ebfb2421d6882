/*
 * Paints the layout pink and draws a heart drawable along its bottom edge, stretched to the full
 * width at the heart's own height.
 */
package com.seltatia.subscription.ui

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.renrevo.R

class ValentineRelativeLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    RelativeLayout(context, attributeSet) {
    
    private val heartDrawable = ContextCompat.getDrawable(context, R.drawable.ic_valentine_heart)?.let {
        // Below Lollipop the drawable is wrapped for compat tinting and mutated, so its state is
        // not shared with other users of the resource.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.wrap(it).mutate()
        } else {
            it
        }
    }
    
    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.valentine_pink))
    }
    
    override fun onDraw(canvas: Canvas) {
        heartDrawable?.let {
            // This anchors the heart to the bottom edge; for example, a height of 800 and an
            // intrinsic height of 120 give bounds from 680 to 800.
            val top = measuredHeight - it.intrinsicHeight
            val bottom = measuredHeight
            heartDrawable.setBounds(0, top, measuredWidth, bottom)
            heartDrawable.draw(canvas)
        }
    }
    
}
