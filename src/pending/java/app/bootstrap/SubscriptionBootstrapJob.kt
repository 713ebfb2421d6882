package app.bootstrap

import com.seltatia.services.bootstrap.BootstrapIntentService

class SubscriptionBootstrapJob(
    private val service: BootstrapIntentService,
) {
    /**
     * Completes only when observeSubscriptionState returns.
     */
    suspend fun run() {
        val subscriptionService = service.subscriptionService
        subscriptionService.observeSubscriptionState()
    }
}
