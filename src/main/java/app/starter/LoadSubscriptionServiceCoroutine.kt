/*
 * When run, suspends on the activity's subscription service to observe subscription state.
 */
package app.starter

import com.seltatia.starter.StarterActivity

class LoadSubscriptionServiceCoroutine(private val activity: StarterActivity) {
    suspend fun run() {
        activity.subscriptionService.observeSubscriptionState()
    }
}
