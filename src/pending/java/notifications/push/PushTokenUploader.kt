/*
 * Passes a non-null token to the gateway's retryPush; a null token makes upload return without
 * touching the service.
 */
package notifications.push

import app.auth.tasks.PushRetryManager
import com.seltatia.notifications.push.PrismaFirebaseMessagingService

class PushTokenUploader(val token: String?, val service: PrismaFirebaseMessagingService) {
    suspend fun upload() {
        val t = token ?: return
        (service.pushTokenGateway as PushRetryManager).retryPush(t)
    }
}
