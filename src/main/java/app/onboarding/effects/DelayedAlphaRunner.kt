/*
 * Pauses for delayMillis, then switches to the main dispatcher to run FooterRotateCoroutine with
 * the same alpha, delay and binding. invoke ignores its scope argument.
 */
package app.onboarding.effects

import app.onboarding.binding.OnboardingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedAlphaRunner(
    val alpha: Float,
    val delayMillis: Long,
    val binding: OnboardingBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the scope is cancelled during this wait, FooterRotateCoroutine never runs.
        delay(delayMillis)
        // invoke does not return until FooterRotateCoroutine has finished on the main thread.
        withContext(Dispatchers.Main, FooterRotateCoroutine(alpha, delayMillis, binding, null) as suspend CoroutineScope.() -> Unit)
    }
}
