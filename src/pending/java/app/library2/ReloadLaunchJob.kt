package app.library2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.reloadLaunchJob(owner: FramesPanelView) {
    // join makes the caller wait until the frames list has been replaced.
    val job = launch {
        withContext(Dispatchers.Default) {
            val frameGateway = owner.frameGateway
            val list = withContext(Dispatchers.IO) {
                frameGateway.loadFrames()
            }
            // The list is replaced only after loading finishes, on the Default dispatcher.
            owner.frames.clear()
            owner.frames.addAll(list)
        }
    }
    job.join()
}
