/*
 * Bootstrap step usable as a suspend function of a CoroutineScope; it ignores the scope and
 * fetches the feed through service.intercomGateway, doing nothing when that gateway is null.
 */
package app.bootstrap

import com.seltatia.services.bootstrap.BootstrapIntentService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class IntercomBootstrapJob(
    private val service: BootstrapIntentService,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        service.intercomGateway?.fetchFeed()
    }
}
