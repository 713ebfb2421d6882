package app.onboarding2

import com.seltatia.auth.SignInActivity

class AlertDismissAction(private val host: NativeOnboardingFragment, private val actionType: Int) : () -> Unit {
    override fun invoke() {
        // 0 starts sign-in with request code 200 and source "alert". Any other value calls V on
        // host.
        if (actionType == 0) {
            val i = 200
            SignInActivity.startSignInForResult(host, "alert", i)
        } else {
            host.V()
        }
    }
}
