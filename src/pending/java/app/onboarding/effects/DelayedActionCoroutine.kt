package app.onboarding.effects

import com.seltatia.onboarding.newer.NewOnboardingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits for the activity's animation delay, then runs [action] on the main thread.
 */
fun delayedAction(activity: NewOnboardingActivity, action: () -> Any): suspend CoroutineScope.() -> Unit = {
    delay(activity.shortAnimationDuration)
    withContext(Dispatchers.Main) { action() }
}
