/*
 * Sends the Firebase messaging token and the device ID from the repository's userSession through
 * its PushApi, at most once. The preference flag ends later runs early and is set only after
 * sendPushToken returns. suspendCoroutine waits until the listener given the continuation resumes
 * it. Any exception is logged and leaves the flag unset, so a later run tries again.
 */
package app.auth.tasks

import com.google.firebase.messaging.FirebaseMessaging
import com.seltatia.api.push.SendPushTokenRequest
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class PushTokenSyncCoroutine(private val repository: PushRetryManager) {
    suspend fun run() {
        if (repository.preferences.getBoolean("PREF_IS_TOKEN_SYNCED_V3", false)) {
            return
        }
        try {
            Timber.d("syncing token")
            val s =
                suspendCoroutine<Any?> { continuation -> FirebaseMessaging.getInstance().getToken().addOnCompleteListener { TaskCompletionListener(0, continuation).onComplete(it) } } as String
            Timber.d("token acquired")
            repository.api.sendPushToken(SendPushTokenRequest(repository.userSession.deviceId, s))
            Timber.d("token synced successfully")
            repository.preferences.putBoolean("PREF_IS_TOKEN_SYNCED_V3", true)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
