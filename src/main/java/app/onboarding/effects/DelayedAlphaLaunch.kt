/*
 * Waits delayMillis, then runs CardRotateCoroutine on the main dispatcher with the same alpha,
 * delay and binding. The scope argument is never used.
 */
package app.onboarding.effects

import app.onboarding.binding.OnboardingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedAlphaLaunch(
    val alpha: Float,
    val delayMillis: Long,
    val binding: OnboardingBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        // withContext keeps invoke suspended until CardRotateCoroutine completes on the main
        // thread.
        withContext(Dispatchers.Main, CardRotateCoroutine(alpha, delayMillis, binding, null) as suspend CoroutineScope.() -> Unit)
    }
}
