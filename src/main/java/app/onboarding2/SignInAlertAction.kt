package app.onboarding2

import app.signin.ActionFactory

internal class SignInAlertAction(private val fragment: OnboardingFragment, private val id: Int) : () -> Unit {
  override operator fun invoke() {
    when (id) {
      // Id 0 starts sign-in from "alert" with request code 453. Any other id dismisses.
      0 -> ActionFactory.startSignInForResult(fragment, "alert", 453)
      else -> fragment.dismiss()
    }
  }
}
