/*
 * Runs one library search. It gets matching style ids from the API, maps them onto styles already
 * loaded in the gateway state, builds a view model per style and passes the list to the activity
 * on the main thread. Any failure is logged and shown as an error.
 */
package app.library.ui

import com.seltatia.library.activity.LibraryActivity

import app.lambdas.ActionHandler
import analytics.events.LibraryActivityBinding
import timber.log.Timber

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LibrarySearchCoroutine(
    private val activity: LibraryActivity,
    private val query: String,
    private val binding: LibraryActivityBinding
) {

    suspend fun run() {
        runCatching {
            val result = activity.libraryApi.search(query)
            val allStyles = activity.stylesGateway.state.value.library.flatMap { it.styles }
            val byId = allStyles.associateBy { it.id }
            // Duplicate ids keep their first position, and ids missing from the loaded library are
            // dropped. For example, [5, 3, 5, 9] with only 3 and 5 loaded gives [5, 3].
            val sorted = result.styleIds.distinct().mapNotNull { byId[it] }
            val fragments = sorted.mapIndexed { i, style ->
                activity.libraryStyleViewModelFactory.create(
                    style = style,
                    isDaily = style.id == activity.stylesGateway.state.value.daily?.id,
                    onChangeState = LibraryStateHandler(activity, binding),
                    onAction = ActionHandler(activity, 4),
                    onNavigate = LibraryNavigation(activity, 1),
                    sourceId = "search",
                    requestKey = "library_search_${i + 1}"
                )
            }.toList()
            withContext(Dispatchers.Main) { activity.resultsUpdater(fragments) }
        }.onFailure {
            Timber.e(it)
            withContext(Dispatchers.Main) { activity.showError() }
        }
    }
}
