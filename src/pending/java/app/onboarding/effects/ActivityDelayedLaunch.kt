package app.onboarding.effects

import com.seltatia.onboarding.newer.NewOnboardingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ActivityDelayedLaunch(val activity: NewOnboardingActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // animationDuration is read when this runs, not when the object is built.
        delay(activity.animationDuration)
        withContext(Dispatchers.Main, OnboardingReadyCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
