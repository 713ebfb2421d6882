/*
 * Applies each frame's animated ARGB integer as both the text colour and the link colour of one
 * TextView.
 */
package com.seltatia.consent

import android.animation.ValueAnimator
import android.widget.TextView

class ColorAnimationListener(private val textView: TextView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val color = animator.animatedValue as Int
        textView.setTextColor(color)
        textView.setLinkTextColor(color)
    }
}
