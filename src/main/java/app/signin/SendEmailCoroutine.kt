/*
 * Sends the sign-in email and switches the screen to key entry. The request time is saved first,
 * requestEmail then runs on the IO dispatcher. On success the send-email view is hidden, the key
 * view is shown with a caption that names the email, and the key field is focused. A failure in
 * either the request or the UI update goes to handleSendEmailError.
 */
package app.signin

import android.view.View
import android.widget.EditText
import app.network2.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.seltatia.widgets.notification.NotificationView as DialogHelper
import com.seltatia.widgets.notification.NotificationView.ViewConfig
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.media.AppUtils
import com.seltatia.R
import com.seltatia.auth.SignInActivity
import java.io.IOException

suspend fun CoroutineScope.sendEmail(activity: SignInActivity, email: String) {
    runCatching {
        val authStore = activity.authGateway as AuthSessionStore
        // The timestamp is written before the request, so it is stored even when the request
        // fails.
        val currentTime = System.currentTimeMillis()
        authStore.preferenceCache.putLong(currentTime, "PREFS_AUTH_LAST_EMAIL_REQUEST_TIME")

        val interactor = activity.signInInteractor as GoogleSignInInteractor
        // The network call runs off the caller's thread; the UI steps in onSuccess run after
        // withContext has returned to the original context.
        withContext(Dispatchers.IO) {
            requestEmail(interactor, email)
        }
    }.onFailure { throwable ->
        handleSendEmailError(activity, throwable)
    }.onSuccess {
        // A separate runCatching sends UI failures to the same error handler instead of letting
        // them escape from onSuccess.
        runCatching {
            val binding = activity.binding
            binding.vSendEmail.visibility = View.GONE

            val secondaryText = activity.binding.vSendKey
            AppUtils.showView(secondaryText)

            val captionText = activity.binding.captionText
            captionText.text = activity.getString(R.string.text_sign_in_check_email, email)

            // The key field takes the focus.
            val secondaryLabel = activity.binding.fourthLabel
            (secondaryLabel as EditText).requestFocus()
        }.onFailure { throwable ->
            handleSendEmailError(activity, throwable)
        }
    }
}

/**
 * Picks the response to a failure. HTTP 429 shows a too-many-requests dialog and resets the form.
 * An ApiException with any other status, or any error that is not an IOException, is only logged.
 * A plain IOException shows the no-connection error. For example, a 500 ApiException is logged,
 * while a socket IOException shows the no-connection message.
 */
private fun handleSendEmailError(activity: SignInActivity, throwable: Throwable) {
    val apiError = throwable as? ApiException
    if (apiError?.statusCode == 429) {
        DialogHelper.show(
            activity,
            ViewConfig(
                2131231072,
                R.string.text_sign_in_too_many_requests,
                R.string.text_sign_in_try_again_later
            )
        )
        activity.resetForm()
        return
    }

    // The apiError check keeps ApiExceptions out of the no-connection path even if they are also
    // IOExceptions.
    if (throwable !is IOException || apiError != null) {
        Timber.e(throwable)
        return
    }

    activity.showNoConnectionError()
}
