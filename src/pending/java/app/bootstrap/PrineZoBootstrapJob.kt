package app.bootstrap

import com.seltatia.services.bootstrap.BootstrapIntentService

/**
 * Retries cancel survey sync if pending from previous attempts.
 */
class PrineZoBootstrapJob(
    private val service: BootstrapIntentService,
) {
    suspend fun run() {
        val gateway = service.prineZoGateway
        // With nothing pending the job returns without calling sync.
        if (gateway.hasPendingSync()) {
            gateway.sync()
        }
    }
}
