package app.onboarding2

import app.signin.ActionFactory
import app.onboarding2.OnboardingFragment as NativeOnboardingFragment

class AlertDismissAction(private val host: NativeOnboardingFragment, private val actionType: Int) : () -> Unit {
    override fun invoke() {
        // 0 starts sign-in with request code 200 and source "alert". Any other value dismisses
        // host.
        if (actionType == 0) {
            val i = 200
            ActionFactory.startSignInForResult(host, "alert", i)
        } else {
            host.dismiss()
        }
    }
}
