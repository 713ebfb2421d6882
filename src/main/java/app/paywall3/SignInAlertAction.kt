/*
 * Runs one of two paywall alert actions: id 0 starts sign-in, and any other id dismisses the
 * paywall.
 */
package app.paywall3

import app.signin.ActionFactory

class SignInAlertAction(private val host: PaywallFragment, private val actionId: Int) : () -> Unit {

    override operator fun invoke() {
        when (actionId) {
            0 -> ActionFactory.startSignInForResult(host, "alert", PaywallFragment.SIGN_IN_REQUEST)
            else -> host.dismiss()
        }
    }
}
