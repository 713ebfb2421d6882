package app.library.ui

import com.seltatia.library.activity.LibraryCollectionActivity

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Dispatchers
import launcher.CoroutineLauncher

class StylesObserveCoroutine(private val activity: LibraryCollectionActivity) {
    suspend fun run() {
        // Only changes to library or daily reach the UI; the list is rebuilt on the main thread.
        activity.stylesGateway.state
            .map { it.library to it.daily }
            .distinctUntilChanged()
            .collect { (library, _) ->
                CoroutineLauncher.withDispatcher(Dispatchers.Main, CollectionStylesLoader(activity, library, null))
            }
    }
}
