/*
 * Finishes a sign-in that completed elsewhere: when the gateway reports a logged-in user, it logs
 * a sign_in_success event, loads the profile and closes the activity with RESULT_OK, otherwise it
 * does nothing. The event always reports method email.
 */
package app.signin

import android.app.Activity
import app.analytics.ObjectHolder
import analytics.destinations.DestinationNames
import com.seltatia.auth.SignInActivity

class SignInCompletion(private val activity: SignInActivity) {
    suspend fun complete() {
        if (activity.authGateway.isLoggedIn()) {
            val accountId = activity.authGateway.getUserId()
            ObjectHolder(
                "sign_in_success",
                mapOf("account_id" to accountId, "method" to "email", "source" to activity.source),
                DestinationNames.SIGN_IN
            ).sendAnalyticsEvent()
            activity.fetchProfile(activity.binding.rightColumn.isSelected)
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
