/*
 * Refreshes the subscription and logs any failure, then on the main thread dismisses onboarding if
 * the user is premium.
 */
package app.onboarding2

import app.onboarding2.OnboardingFragment as NativeOnboardingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun NativeOnboardingFragment.SubscriptionRefreshLambda() {
    try {
        subscriptionService.refreshSubscription()
    } catch (th: Throwable) {
        Timber.e(th)
    }
    withContext(Dispatchers.Main) {
        if (subscriptionService.isPremium()) {
            dismissWithCallback()
        }
    }
}
