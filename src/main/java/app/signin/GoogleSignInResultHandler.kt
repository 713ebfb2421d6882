/*
 * Passes the activity result to the sign-in interactor and acts on its answer: true logs a google
 * sign_in_success event, loads the profile and closes the activity with RESULT_OK, and false shows
 * a generic error toast.
 */
package app.signin

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import app.analytics.ObjectHolder
import analytics.destinations.DestinationNames
import com.seltatia.R
import com.seltatia.auth.SignInActivity

class GoogleSignInResultHandler(
    private val requestCode: Int,
    private val resultCode: Int,
    private val data: Intent?,
    private val activity: SignInActivity
) {
    suspend fun handle() {
        val result = activity.signInInteractor.handleSignInResult(requestCode, resultCode, data)
        // Any value other than true or false falls into the empty else branch and leaves the
        // screen unchanged.
        when (result) {
            true -> {
                val accountId = activity.authGateway.getUserId()
                ObjectHolder(
                    "sign_in_success",
                    mapOf("account_id" to accountId, "method" to "google", "source" to activity.source),
                    DestinationNames.SIGN_IN
                ).sendAnalyticsEvent()
                activity.fetchProfile(activity.binding.rightColumn.isSelected)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            false -> {
                Toast.makeText(
                    activity,
                    R.string.error_generic,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            else -> { /* no-op */ }
        }
    }
}
