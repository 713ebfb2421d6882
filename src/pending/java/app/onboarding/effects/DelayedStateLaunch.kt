/*
 * Waits delayMillis, then runs ButtonTextCoroutine on the main dispatcher with the delay, binding,
 * activity and payload.
 */
package app.onboarding.effects

import app.onboarding.binding.OnboardingBinding
import com.seltatia.onboarding.newer.NewOnboardingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedStateLaunch(
    val delayMillis: Long,
    val binding: OnboardingBinding,
    val activity: NewOnboardingActivity,
    val payload: OnboardingState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        // The wait comes from the constructor, so it is fixed when the object is built. If the
        // scope is cancelled during delay, ButtonTextCoroutine never runs.
        withContext(Dispatchers.Main, ButtonTextCoroutine(delayMillis, binding, activity, payload, null) as suspend CoroutineScope.() -> Unit)
    }
}
