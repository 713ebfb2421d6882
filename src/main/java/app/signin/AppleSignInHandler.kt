/*
 * Turns the raw Apple response string into stored credentials and finishes the sign-in activity
 * with a true or false result. handle() strips the wrapper, parses with the activity's Moshi
 * adapter, checks both fields, writes them to the auth store, refreshes the subscription and
 * reports success; each failure inside the try ends with finishWithResult(false).
 */
package app.signin

import com.seltatia.api.auth.AppleTokenResponse
import com.seltatia.auth.AppleSignInActivity
import timber.log.Timber

/**
 * Orchestrates Apple sign-in token processing
 */
class AppleSignInHandler(
    private val appleResponse: String,
    private val activity: AppleSignInActivity
) {
    suspend fun handle() {
        Timber.d("Apple response received")

        // Drop the enclosing characters and the backslash escapes
        val json = appleResponse
            .substring(1, appleResponse.length - 1)
            .replace("\\", "")

        try {
            // A parse error is swallowed here and treated like a null result, so it takes the
            // false path below instead of being logged.
            val appleToken = try {
                activity.moshi.adapter(AppleTokenResponse::class.java).fromJson(json)
            } catch (e: Throwable) { null }

            if (appleToken == null) {
                activity.finishWithResult(false)
                return
            }

            val userId = appleToken.userId
            val authToken = appleToken.token

            if (userId.isNullOrEmpty() || authToken.isNullOrEmpty()) {
                activity.finishWithResult(false)
                return
            }

            // Save auth credentials
            val store = activity.dataStore as AuthSessionStore
            store.setUserId(userId)
            store.setAuthToken(authToken)
            store.saveAuthType("apple")

            activity.sessionStore.refreshSubscription()

            activity.finishWithResult(true)
        } catch (e: Throwable) {
            Timber.e(e)
            activity.finishWithResult(false)
        }
    }
}
