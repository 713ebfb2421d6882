package app.bootstrap

import com.seltatia.services.bootstrap.BootstrapIntentService

class IntercomBootstrapJob(
    private val service: BootstrapIntentService,
) {
    suspend fun run() {
        // A single fetch; any exception reaches the caller uncaught.
        service.intercomGateway.fetchFeed()
    }
}
