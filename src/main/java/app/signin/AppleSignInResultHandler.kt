/*
 * Reacts to the result delivered back from the Apple sign-in screen to SignInActivity. On an OK
 * result whose intent carries the success flag, it logs a sign_in_success analytics event tagged
 * apple, loads the profile, sets RESULT_OK and closes the activity; an OK result without the flag
 * shows a generic error toast.
 */
package app.signin

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import app.analytics.ObjectHolder
import analytics.destinations.DestinationNames
import com.seltatia.R
import com.seltatia.auth.SignInActivity

class AppleSignInResultHandler(
    private val requestCode: Int,
    private val resultCode: Int,
    private val data: Intent?,
    private val activity: SignInActivity
) {
    suspend fun handle() {
        // 300 is the request code of the Apple sign-in screen
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            // A null intent or a missing extra counts as failure, while other request codes or a
            // non-OK result do nothing at all.
            if (data?.getBooleanExtra("EXTRA_SIGN_IN_SUCCESS", false) == true) {
                val accountId = activity.authGateway.getUserId()
                ObjectHolder(
                    "sign_in_success",
                    mapOf("account_id" to accountId, "method" to "apple", "source" to activity.source),
                    DestinationNames.SIGN_IN
                ).sendAnalyticsEvent()
                activity.fetchProfile(activity.binding.rightColumn.isSelected)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                Toast.makeText(
                    activity,
                    R.string.error_generic,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }
}
