package app.bootstrap

import com.seltatia.services.bootstrap.BootstrapIntentService

class PushTokenBootstrapJob(
    private val service: BootstrapIntentService,
) {
    suspend fun run() {
        // Sync runs first; if it throws, pending pushes are not retried.
        service.pushTokenGateway.sync()
        service.pushTokenGateway.retryPendingPushes()
    }
}
