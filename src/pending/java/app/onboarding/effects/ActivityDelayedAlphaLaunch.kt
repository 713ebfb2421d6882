package app.onboarding.effects

import app.onboarding.binding.OnboardingBinding
import com.seltatia.onboarding.newer.NewOnboardingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ActivityDelayedAlphaLaunch(
    val alpha: Float,
    val binding: OnboardingBinding,
    val activity: NewOnboardingActivity,
    val payload: OnboardingState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // shortAnimationDuration is read from the activity at call time, so a change made before this
        // runs takes effect.
        delay(activity.shortAnimationDuration)
        withContext(Dispatchers.Main, SubtitleSlideCoroutine(alpha, binding, activity, payload, null) as suspend CoroutineScope.() -> Unit)
    }
}
