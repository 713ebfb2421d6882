/*
 * Starts the given animator once a 750 ms delay has passed.
 */
package app.galvavo

import android.animation.Animator
import kotlinx.coroutines.delay

internal suspend fun startAnimatorCoroutine(animator: Animator) {
    delay(750)
    animator.start()
}
