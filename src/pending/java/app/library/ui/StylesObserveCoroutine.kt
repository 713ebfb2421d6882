package app.library.ui

import com.seltatia.library.activity.LibraryCollectionActivity

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class StylesObserveCoroutine(private val activity: LibraryCollectionActivity) {
    suspend fun run() {
        // Only changes to library or daily reach the UI, and null collection states are skipped,
        // keeping the fragments already shown.
        activity.stylesGateway.state
            .map { it.library to it.daily }
            .distinctUntilChanged()
            .mapNotNull { (library, daily) -> activity.collectionState(library, daily) }
            .collect {
                activity.fragmentsUpdater(it.items, it.daily)
            }
    }
}
