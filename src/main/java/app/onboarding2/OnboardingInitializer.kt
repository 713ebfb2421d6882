/*
 * Acknowledges pending purchases, logging and ignoring any failure, and then binds the onboarding
 * UI on the main thread.
 */
package app.onboarding2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class OnboardingInitializer(
  private val fragment: OnboardingFragment
) {
  suspend fun run() {
    try {
      fragment.subscriptionService.acknowledgePurchases()
    } catch (e: Throwable) {
      Timber.e(e)
    }
    withContext(Dispatchers.Main) {
      OnboardingUiBinder(fragment).run()
    }
  }

}
