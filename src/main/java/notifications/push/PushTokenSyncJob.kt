/*
 * Runs a PushTokenSyncCoroutine on the IO dispatcher and suspends the caller until it finishes;
 * the cast throws unless the service's gateway is a PushRetryManager.
 */
package notifications.push

import app.auth.tasks.PushRetryManager
import app.auth.tasks.PushTokenSyncCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.seltatia.notifications.PrismaFirebaseMessagingService

class PushTokenSyncJob(val service: PrismaFirebaseMessagingService) {
    suspend fun sync() {
        withContext(Dispatchers.IO) { PushTokenSyncCoroutine(service.pushTokenGateway as PushRetryManager).run() }
    }
}
