/*
 * Tints the search icon with each frame's animated value, which must be an Int or the cast throws.
 */
package app.library.ui

import android.animation.ValueAnimator

import app.extensions.setTintColor

import com.seltatia.library.activity.LibraryActivity

class SearchIconAnimator(private val activity: LibraryActivity, private val whichIcon: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Both branches tint the same icon, so whichIcon does not change the result.
        when (whichIcon) {
            0 -> activity.binding.run { ivSearch.setTintColor(animator.animatedValue as Int) }
            else -> activity.binding.run { ivSearch.setTintColor(animator.animatedValue as Int) }
        }
    }
}
