/*
 * Starts two animators in turn after suspending delays: the first at 150 ms, the second 250 ms
 * later.
 */
package app.paywall

import android.animation.Animator
import android.animation.ObjectAnimator
import kotlinx.coroutines.delay

class StartSaveAnimationSequence(
    private val firstAnimator: Animator,
    private val secondAnimator: ObjectAnimator
) {

    suspend fun run() {
        delay(150L)
        firstAnimator.start()
        delay(250L)
        secondAnimator.start()
    }
}
