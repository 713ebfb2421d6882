package app.library

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the library through the styles gateway, then continues on the main thread.
 */
internal class LibraryCollectionsLoader(
    private val fragment: LibraryFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Fetching runs on the caller's dispatcher, which is IO when started from launchLoader.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.stylesGateway.fetchLibrary()
        // loadLibrary touches views, so it must run on Main.
        withContext(Dispatchers.Main) {
            fragment.loadLibrary()
        }
    }
}
