package app.library

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches styles through the fragment's styles gateway, then continues on the main thread.
 */
internal class OfflineStylesLoader(
    private val fragment: LibraryFragment2
) : suspend (CoroutineScope) -> Unit {
    /**
     * Fetching runs on the caller's dispatcher. The offline list is rebuilt afterwards on Main
     * because it touches views.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.stylesGateway.fetchFavorites()
        withContext(Dispatchers.Main) {
            fragment.showOfflineStyles()
        }
    }
}
