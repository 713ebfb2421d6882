/*
 * Asks the auth API to start an email sign-in and keeps the returned user id for the later confirm
 * step.
 */
package app.signin

import kotlinx.coroutines.CoroutineScope
import com.seltatia.api.auth.AuthEmailRequest
import com.seltatia.api.auth.AuthResponse

suspend fun CoroutineScope.requestEmail(interactor: GoogleSignInInteractor, email: String) {
    val request = AuthEmailRequest(email)
    val response = interactor.authApi.requestEmailAuth(request)
    val userId = (response as AuthResponse).userId
    // A null or empty id leaves the stored user id as it was; API errors are not caught here and
    // reach the caller.
    if (userId != null && userId.isNotEmpty()) {
        val authStore = interactor.sessionStore as AuthSessionStore
        authStore.setUserId(userId)
    }
}
