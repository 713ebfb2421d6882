/*
 * Deletes the account through the profile API, clears the local session, writes 0 under
 * PREFS_AUTH_LAST_EMAIL_REQUEST_TIME and finishes the activity, in that order. Any throwable is
 * logged and reported to the activity on the main dispatcher.
 */
package profile.jobs

import app.signin.AuthSessionStore as AuthGatewayImpl
import com.seltatia.profile.ProfileActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ProfileInitializer(
    private val activity: ProfileActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // A failure at any step skips the steps after it, so a failed deletion leaves the session
        // in place and the activity open.
        try {
            activity.profileApi.deleteAccount()
            activity.profileInteractor.clearSession()
            (activity.authGateway as AuthGatewayImpl).preferences.putLong(0L, "PREFS_AUTH_LAST_EMAIL_REQUEST_TIME")
            activity.finish()
        } catch (it: Throwable) {
            Timber.e(it)
            withContext(Dispatchers.Main) {
                activity.notifyProfileError()
            }
        }
    }
}
