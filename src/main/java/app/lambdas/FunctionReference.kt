package app.lambdas

import app.signin.OnboardingFragment

/**
 * A bound call chosen by [kind]: 4 starts the Google sign-in of the onboarding's sign-in step, whose
 * result comes back to that fragment under request code 200.
 */
class FunctionReference(private val receiver: Any, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            4 -> {
                val fragment = receiver as OnboardingFragment
                fragment.startActivityForResult(fragment.signInInteractor.getSignInIntent(), 200)
            }
            else -> throw IllegalArgumentException("FunctionReference kind $kind")
        }
    }
}
