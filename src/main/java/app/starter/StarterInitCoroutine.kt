package app.starter

import android.content.Intent
import app.signin.AppActions
import app.signin.AuthGateway
import app.signin.confirmToken
import app.signin.GoogleSignInInteractor
import app.starter.callbacks.ConsentManager
import com.seltatia.starter.StarterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class StarterInitCoroutine(private val activity: StarterActivity) {
    suspend fun run() {
        if (activity.intent.action == Intent.ACTION_VIEW) {
            // A verification link confirms its token when an e-mail sign-in is pending (its user id is stored)
            val link = activity.intent.data
            val token = runCatching { link?.takeIf { it.scheme == "prisma" && it.host == "verification" }?.let { it.lastPathSegment.orEmpty() } }
                .onFailure { Timber.e(it) }
                .getOrNull()
            // Needs both a token and a stored user id; otherwise the activity finishes with a
            // result. The cast throws unless the gateway is an AuthGateway.
            if (!token.isNullOrEmpty() && (activity.authGateway as AuthGateway).getUserId().isNotEmpty()) {
                try {
                    withContext(Dispatchers.IO) {
                        confirmToken(activity.signInInteractor as GoogleSignInInteractor, token)
                    }
                } catch (throwable: Throwable) {
                    Timber.e(throwable)
                } finally {
                    // Finishes whether confirmation succeeds or fails.
                    activity.finish()
                }
                // Skips the bootstrap and consent setup below.
                return
            }
            activity.finishWithResult()
            return
        }
        AppActions.enqueueBootstrap(activity)
        (activity.saveUploadPhotoGateway as ConsentManager).init(activity.getAppPreferences().getBoolean("ONBOARDING_SHOWN", false))
        activity.finishWithResult()
    }
}
