/*
 * Reloads frames in a child coroutine, loading them on the IO dispatcher before the panel's list
 * is replaced.
 */
package app.library2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ReloadLaunchJob(private val owner: FramesPanelView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val job = scope.launch {
        withContext(Dispatchers.Default) {
            val frameGateway = owner.frameGateway
            val list = withContext(Dispatchers.IO) {
                frameGateway.loadFrames()
            }
            // The list is replaced only after loading finishes, on the main thread.
            withContext(Dispatchers.Main) {
                owner.frames.clear()
                owner.frames.addAll(list)
            }
        }
    }
    // Waiting on the child keeps this body suspended until the list is replaced, so callers that
    // await it see the fresh frames.
    job.join()
}
}
