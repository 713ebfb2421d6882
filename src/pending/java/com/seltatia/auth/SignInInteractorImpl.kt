/*
 * Signs a user in through Google or by email and stores the resulting tokens and login provider in
 * authGateway. For Google, startSignIn launches the Google sign-in screen under a private request
 * code, and the caller must pass the activity result to handleGoogleSignIn. That method exchanges
 * the Google ID token with authApi, saves the access and refresh tokens, then refreshes the
 * subscription. For email, signInViaEmail stores an access token from the server first.
 * confirmEmail later sends that stored access token with the email and saves the returned token as
 * the refresh token.
 */
package com.seltatia.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.renrevo.R
import com.seltatia.api.auth.AuthApi
import com.seltatia.api.auth.EmailConfirmRequest
import com.seltatia.api.auth.EmailSignInRequest
import com.seltatia.api.auth.SignInRequest
import device.DeviceInformationProvider
import kotlin.coroutines.cancellation.CancellationException
import app.subscription.SubscriptionManager as SubscriptionService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class SignInInteractorImpl(
    private val context: Context,
    private val authGateway: AuthGateway,
    private val authApi: AuthApi,
    private val deviceInformationProvider: DeviceInformationProvider,
    private val subscriptionService: SubscriptionService
) : SignInInteractor {

    /**
     * Built once in init. Requesting an ID token for the web client id makes the account returned
     * by the sign-in screen carry the idToken that handleGoogleSignIn sends to the server.
     */
    private val googleSignInClient: GoogleSignInClient

    init {
        val webClientId = context.getString(R.string.default_web_client_id)
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(Scope("email"))
            .requestIdToken(webClientId)
            .build()

        googleSignInClient = GoogleSignIn.getClient(this.context, options)
    }

    /**
     * A getter, so each sign-in start asks the client for its intent again rather than reusing a
     * cached one.
     */
    private val signInIntent get() = googleSignInClient.signInIntent

    override suspend fun signInViaEmail(email: String) {
        withContext(Dispatchers.IO) {
            val response = authApi.signInWithEmail(EmailSignInRequest(email))
            val token = response.token
            // A null or empty token is skipped, leaving any previously stored access token in
            // place.
            if (!token.isNullOrEmpty()) authGateway.saveAccessToken(token)
        }
    }

    /**
     * Returns null when the result belongs to another request code or did not end with RESULT_OK.
     * Returns true only after both tokens are stored, and false on any other failure.
     */
    override suspend fun handleGoogleSignIn(requestCode: Int, resultCode: Int, data: Intent?): Boolean? {
        if (requestCode != RC_SIGN_IN) return null

        return if (resultCode == Activity.RESULT_OK) {
            val signInTask: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val acc = signInTask.getResult(ApiException::class.java)
                // A missing account or ID token ends with false before any server call.
                val idToken = acc?.idToken ?: return false

                val deviceId = deviceInformationProvider.deviceId
                val appsFlyerUID: String = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
                val response = authApi.signInWithGoogle(
                    SignInRequest(deviceId, idToken, "prisma", "android", appsFlyerUID)
                )

                val accessToken = response.accessToken
                val refreshToken = response.refreshToken
                // Both tokens must be non-empty; otherwise nothing is saved.
                if (accessToken.isNullOrEmpty() || refreshToken.isNullOrEmpty()) return false

                authGateway.saveAccessToken(accessToken)
                authGateway.saveRefreshToken(refreshToken)
                authGateway.saveLoginProvider("google")

                // Runs only after the new tokens and login provider are stored; a failure is
                // logged and the stored sign-in still counts.
                try {
                    subscriptionService.refreshSubscription()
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
        } else {
            null
        }
    }

    override suspend fun confirmEmail(email: String): Boolean = withContext(Dispatchers.IO) {
        val token = try {
            // Uses the access token that signInViaEmail stored earlier.
            val accessToken = authGateway.accessToken
            val deviceId = deviceInformationProvider.deviceId
            val appsFlyerUID: String = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
            val response = authApi.confirmEmail(
                EmailConfirmRequest(accessToken, email, deviceId, "prisma", "android", appsFlyerUID)
            )
            response.token
        } catch (e: ApiException) {
            Timber.e(e)
            null
        }

        // A null from the caught exception or an empty token returns false and saves nothing.
        if (token.isNullOrEmpty()) return@withContext false

        // The confirmation token is stored as the refresh token, and the stored access token is
        // left unchanged.
        authGateway.saveRefreshToken(token)
        authGateway.saveLoginProvider("email")

        subscriptionService.refreshSubscription()

        true
    }

    override fun startSignIn(activity: Activity) {
        // The result comes back to the caller's onActivityResult tagged with RC_SIGN_IN.
        activity.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    override fun startSignIn(fragment: Fragment) {
        fragment.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    companion object {
        /**
         * Tags sign-in results so that handleGoogleSignIn can ignore results from any other
         * request.
         */
        private const val RC_SIGN_IN = 200
    }
}
