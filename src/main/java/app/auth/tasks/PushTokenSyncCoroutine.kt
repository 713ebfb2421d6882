package app.auth.tasks

import com.google.firebase.messaging.FirebaseMessaging
import com.seltatia.api.push.SendPushTokenRequest
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber as Logger2

class PushTokenSyncCoroutine(private val repository: PushRetryManager) {
    suspend fun run() {
        // The flag is set only after the server accepts the token, so any failed attempt is
        // retried on the next run.
        if (repository.preferences.getBoolean("PREF_IS_TOKEN_SYNCED_V3", false)) {
            return
        }
        try {
            Logger2.d("syncing token")
            val s =
                suspendCoroutine<Any?> { continuation -> FirebaseMessaging.getInstance().getToken().addOnCompleteListener { TaskCompletionListener(0, continuation).onComplete(it) } } as String
            Logger2.d("token acquired")
            repository.api.sendPushToken(SendPushTokenRequest(repository.userSession.deviceId, s))
            Logger2.d("token synced successfully")
            repository.preferences.putBoolean("PREF_IS_TOKEN_SYNCED_V3", true)
        } catch (e: Exception) {
            Logger2.e(e)
        }
    }
}
