package app.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.api.auth.AuthApi
import app.subscription.SubscriptionManager
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.ApiException
import com.seltatia.api.auth.AuthGoogleRequest
import device.DeviceInformationProvider
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

/**
 * Builds a Google sign-in client that asks for the email scope, then turns the sign-in activity
 * result into a stored backend session.
 */
class GoogleSignInInteractor(
    val context: Context,
    val sessionStore: AuthSessionStore,
    val authApi: AuthApi,
    val deviceIdProvider: DeviceInformationProvider,
    val userSyncService: SubscriptionManager
) : SignInInteractor {

    private val signInClient: GoogleSignInClient

    init {
        // Sign-in options: the default options plus the email scope and a server auth code for the
        // fixed server client id
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(Scope("email"))
            .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()
        signInClient = GoogleSignIn.getClient(context, options)
    }

    override fun getSignInIntent(): Intent {
        return signInClient.signInIntent
    }

    /**
     * Returns null when the result is not a successful request-code-200 result, so the caller can
     * ignore it. Returns false on any failure and true only after the session is stored.
     */
    override suspend fun handleSignInResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean? {
        if (requestCode != 200 || resultCode != Activity.RESULT_OK) {
            return null
        }
        // Missing data or a missing account is a failure.
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        // Every exception except cancellation, including a failing googleSignIn call, is logged and
        // becomes false; cancellation is passed on to the caller.
        return try {
            val account = task.getResult(ApiException::class.java) ?: return false
            val googleToken = account.serverAuthCode ?: return false

            val deviceId = deviceIdProvider.getDeviceId()
            val googleRequest = AuthGoogleRequest(deviceId, googleToken, "prisma", "android", AppsFlyerLib.getInstance().getAppsFlyerUID(context))
            val response = authApi.googleSignIn(googleRequest)

            val userId = response.userId
            val token = response.token
            // Both the user id and the token are required. A partial response stores nothing.
            if (userId.isNullOrEmpty() || token.isNullOrEmpty()) {
                return false
            }

            // The session is written before the subscription refresh. If refreshSubscription
            // throws, the error is logged and the stored session still counts as signed in.
            sessionStore.setUserId(userId)
            sessionStore.setAuthToken(token)
            sessionStore.preferences.putString("PREFS_AUTH_TYPE", "google")
            try {
                userSyncService.refreshSubscription()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e)
            }
            true
        } catch (e: ApiException) {
            Timber.e(e)
            false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e)
            false
        }
    }
}
