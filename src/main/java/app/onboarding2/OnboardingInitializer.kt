package app.onboarding2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger2

internal class OnboardingInitializer(
  private val fragment: OnboardingFragment
) {
  suspend fun run() {
    // A failed acknowledgement is only logged, so the UI is still bound.
    try {
      fragment.subscriptionService.acknowledgePurchases()
    } catch (e: Throwable) {
      Logger2.e(e)
    }
    // The binder touches views, so it must run on Main.
    withContext(Dispatchers.Main) {
      OnboardingUiBinder(fragment).run()
    }
  }

}
