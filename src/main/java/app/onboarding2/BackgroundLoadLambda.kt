/*
 * Switches to the main thread to reveal the fragment's content, so a background coroutine can call
 * it.
 */
package app.onboarding2

import app.onboarding2.OnboardingFragment as NativeOnboardingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NativeOnboardingFragment.BackgroundLoadLambda() {
    withContext(Dispatchers.Main) {
        NativeOnboardingFragment.showContent(this@BackgroundLoadLambda)
    }
}
