/*
 * Bootstrap step that ignores its scope and runs retrySyncCoroutine with service.prineZoGateway.
 */
package app.bootstrap

import app.prinezo.retrySyncCoroutine
import com.seltatia.services.bootstrap.BootstrapIntentService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Retries cancel survey sync if pending from previous attempts.
 */
class PrineZoBootstrapJob(
    private val service: BootstrapIntentService,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val gateway = service.prineZoGateway
        // Runs only when the gateway's preference cache holds PREFS_NEED_RETRY_SYNC as true; a
        // missing key reads as false, so nothing is retried.
        if (gateway.preferenceCache.getBoolean("PREFS_NEED_RETRY_SYNC", false)) {
            retrySyncCoroutine(gateway)
        }
    }
}
