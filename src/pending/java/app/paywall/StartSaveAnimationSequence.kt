package app.paywall

import android.animation.Animator
import android.animation.ObjectAnimator
import app.coroutine.DelayUtils

class StartSaveAnimationSequence(
    private val firstAnimator: Animator,
    private val secondAnimator: ObjectAnimator
) {

    /**
     * The first animator starts at 150 ms and the second at 400 ms.
     */
    suspend fun run() {
        DelayUtils.delay(150L)
        firstAnimator.start()
        DelayUtils.delay(250L)
        secondAnimator.start()
    }
}
