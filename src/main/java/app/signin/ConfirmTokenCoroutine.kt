/*
 * Confirms an email sign-in with the auth API and, when it gets a non-empty token, stores the
 * session. It builds a confirm request from the stored user id, the email, the device id, two
 * fixed app and platform strings and the AppsFlyer UID. After a good response it saves the token,
 * sets the auth type to email, refreshes the subscription and returns true; any other outcome
 * returns false.
 */
package app.signin

import kotlinx.coroutines.CoroutineScope
import app.network2.ApiException as ServiceException
import timber.log.Timber
import com.appsflyer.AppsFlyerLib
import com.seltatia.api.auth.AuthConfirmRequest
import com.seltatia.api.auth.TokenResponse

suspend fun CoroutineScope.confirmToken(interactor: GoogleSignInInteractor, email: String): Boolean {
    val token = try {
        val authApi = interactor.authApi
        val authStore = interactor.sessionStore as AuthSessionStore
        // The user id that requestEmail saves through setUserId is sent here as the verification
        // token.
        val verificationToken = authStore.getUserId()
        val deviceId = interactor.deviceIdProvider.getDeviceId()
        val instance = AppsFlyerLib.getInstance()
        val context = interactor.context
        val appsFlyerUID = instance.getAppsFlyerUID(context)
        val request = AuthConfirmRequest(verificationToken, email, deviceId, "sampleapp", "android", appsFlyerUID)
        val response = authApi.confirmEmail(request)
        (response as TokenResponse).token
    } catch (throwable: ServiceException) {
        Timber.e(throwable)
        null
    }
    // A null or empty token skips all store updates and the subscription refresh, and the function
    // returns false.
    return token?.takeIf { it.isNotEmpty() }?.let { token ->
        val sessionStore = interactor.sessionStore as AuthSessionStore
        sessionStore.setAuthToken(token)
        val authStore = interactor.sessionStore as AuthSessionStore
        authStore.setAuthType("email")
        interactor.userSyncService.refreshSubscription()
        true
    } ?: false
}
