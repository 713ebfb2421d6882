/*
 * Signs in with the email typed into the form field and, on success, logs the analytics event,
 * loads the profile and closes the activity with RESULT_OK.
 */
package app.signin

import android.app.Activity
import android.widget.EditText
import app.analytics.ObjectHolder
import analytics.destinations.DestinationNames
import com.seltatia.R
import com.seltatia.auth.SignInActivity

class EmailSignInHandler(private val activity: SignInActivity) {
    suspend fun handle() {
        val email = (activity.binding.fourthLabel as EditText).text.toString()
        // Only emptiness is checked here, so whitespace-only input passes through to signIn.
        if (email.isEmpty()) {
            activity.showKeyError(R.string.error_email_format)
            return
        }
        // A false result leaves the screen open with no further action here.
        if (activity.signIn(email)) {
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
