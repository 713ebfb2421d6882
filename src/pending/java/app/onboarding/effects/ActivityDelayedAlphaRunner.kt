package app.onboarding.effects

import app.onboarding.binding.OnboardingBinding
import com.seltatia.onboarding.newer.NewOnboardingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ActivityDelayedAlphaRunner(
    val alpha: Float,
    val binding: OnboardingBinding,
    val activity: NewOnboardingActivity,
    val payload: OnboardingState
) : suspend (CoroutineScope) -> Unit {
    /**
     * This shares the shortAnimationDuration wait with ActivityDelayedAlphaLaunch. If both are launched
     * at once, they resume after the same pause.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(activity.shortAnimationDuration)
        withContext(Dispatchers.Main, TitleSlideCoroutine(alpha, binding, activity, payload, null) as suspend CoroutineScope.() -> Unit)
    }
}
