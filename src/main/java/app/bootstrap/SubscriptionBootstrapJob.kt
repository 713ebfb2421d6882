/*
 * Bootstrap step usable as a suspend function of a CoroutineScope; it ignores the scope and calls
 * observeSubscriptionState on the subscription service held by the bootstrap service.
 */
package app.bootstrap

import com.seltatia.services.bootstrap.BootstrapIntentService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SubscriptionBootstrapJob(
    private val service: BootstrapIntentService,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val subscriptionService = service.subscriptionService
        subscriptionService.observeSubscriptionState()
    }
}
