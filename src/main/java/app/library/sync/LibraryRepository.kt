/*
 * Holds the styles state in a flow that is restored from and persisted to the preference cache,
 * and coordinates the fetch and upload helpers that read and write it. On construction it starts
 * persisting every later state change and refetches the library and favourites on each
 * connectivity emission. Favourite edits update the state first and then start an upload, while
 * failure flags set by the helpers steer later fetches.
 */
package app.library.sync

import app.api.library.LibraryApi
import app.signin.AuthGateway
import prefs.PreferenceCache
import com.seltatia.library.model.LibraryStyle
import com.seltatia.styles.storage.StylesGateway
import network.ConnectivityDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class LibraryRepository(
    val cache: PreferenceCache,
    val libraryApi: LibraryApi,
    connectivityDetector: ConnectivityDetector,
    val authGateway: AuthGateway,
) : CoroutineScope {

    companion object {
        const val DEFAULT_VERSION = 0
        const val IS_FAVORITE_EVER_FETCHED = "is_favorite_ever_fetched"
    }

    /**
     * SupervisorJob keeps one failed child, such as a refresh, from cancelling the persistence
     * collector and the connectivity observer.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * These flags are set by the helpers when a call throws; the favourites fetch reads
     * libraryFetchFailed and favoritesSyncFailed to decide whether to refetch the library or
     * re-upload.
     */
    var libraryFetchFailed = false
    var favoritesFetchFailed = false
    var favoritesSyncFailed = false

    /**
     * The flow starts from the cached state, or from a default State when nothing is cached under
     * that key.
     */
    val stateFlow = MutableStateFlow(
        cache.get("styles_state_v2", StylesGateway.State::class.java)
            ?: StylesGateway.State()
    )

    val state: StateFlow<StylesGateway.State> = stateFlow.asStateFlow()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    init {
        launch { observeStateCoroutine(this@LibraryRepository) }
        // Each connectivity change refetches the library and the favourites.
        connectivityDetector.observeConnection()
            .onEach { refreshLibraryCoroutine(this@LibraryRepository); refreshFavoritesCoroutine(this@LibraryRepository) }
            .launchIn(this)
    }

    suspend fun fetchLibrary() = withContext(Dispatchers.IO) { fetchLibraryCoroutine(this@LibraryRepository) }

    suspend fun fetchFavorites() {
        withContext(Dispatchers.IO) { fetchFavoritesCoroutine(this@LibraryRepository) }
    }

    /** Adds the style to the favourites unless it is there already, and uploads the list. */
    fun addStyle(style: LibraryStyle) {
        // Matching is by id, so adding the same style again changes nothing and uploads nothing.
        if (stateFlow.value.favorite.any { it.id == style.id }) return
        stateFlow.update { it.copy(favorite = it.favorite + style) }
        syncFavorites()
    }

    fun removeFavorite(style: LibraryStyle) {
        // Check if exist in favorite
        if (stateFlow.value.favorite.find { it.id == style.id } == null) {
            Timber.e(IllegalArgumentException("Remove favorite style failed. Favorite style not found."))
            return
        }
        // Every entry with that id is removed, so any duplicates of it go too.
        stateFlow.update {
            it.copy(
                favorite = it.favorite.toMutableList().apply {
                    removeAll { favorite -> favorite.id == style.id }
                }
            )
        }
        syncFavorites()
    }

    fun writeCache(state: StylesGateway.State) {
        cache.put("styles_state_v2", state, StylesGateway.State::class.java)
    }

    fun syncFavorites(): Job {
        // The upload runs in GlobalScope and is not tied to this repository's scope; callers can
        // use the returned Job to wait for it.
        return GlobalScope.launch { uploadFavoritesCoroutine(this@LibraryRepository) }
    }

}
