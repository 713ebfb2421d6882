/*
 * Routes each animation frame by kind. Kind 1 sets a CircleLinePageIndicator's offset from a Float
 * value and redraws it. Kind 2 tints a view's background with an Int colour. Any other kind hands
 * the animator to FilterSeekBar.applyAnimatedValue. A target or animated value that does not match
 * its kind fails with ClassCastException.
 */
package ui.listeners

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import com.seltatia.onboarding.pageindicator.CircleLinePageIndicator
import com.seltatia.widgets.FilterSeekBar

class SwitchAnimatorListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> {
                val indicator = target as CircleLinePageIndicator
                val value = animation.animatedValue as Float
                indicator.offset = value
                indicator.invalidate()
            }
            2 -> {
                val view = target as View
                val color = animation.animatedValue as Int
                // SRC draws the tint colour in place of the background's own pixels instead of
                // blending with them.
                view.backgroundTintMode = PorterDuff.Mode.SRC
                view.backgroundTintList = ColorStateList.valueOf(color)
            }
            else -> {
                FilterSeekBar.applyAnimatedValue(target as FilterSeekBar, animation)
            }
        }
    }
}
