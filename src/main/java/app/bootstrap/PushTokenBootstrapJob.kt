/*
 * Bootstrap step that ignores its scope, runs PushTokenSyncCoroutine on service.pushTokenGateway
 * and then asks the same gateway to retry pending pushes.
 */
package app.bootstrap

import app.auth.tasks.PushTokenSyncCoroutine
import com.seltatia.services.bootstrap.BootstrapIntentService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PushTokenBootstrapJob(
    private val service: BootstrapIntentService,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        PushTokenSyncCoroutine(service.pushTokenGateway).run()
        // Runs only after the sync call above returns, so the token sync always comes first.
        service.pushTokenGateway.retryPendingPushes()
    }
}
