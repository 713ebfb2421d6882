/*
 * On each animation frame, replaces the root layout's background with a top-to-bottom gradient
 * from the animator's current value to the fixed color.
 */
package app.onboarding.effects

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import app.onboarding.binding.OnboardingBinding

class GradientUpdateListener(val binding: OnboardingBinding, val color: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        with(binding) {
            rootLayout.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(animator.animatedValue as Int, color)
            )
        }
    }
}
