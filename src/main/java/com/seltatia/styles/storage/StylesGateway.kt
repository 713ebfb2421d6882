/*
 * Keeps a style library, an ordered favorites list, a daily style and per-style source tags in one
 * StateFlow, seeded from a key-value cache and written back to it after each later change the
 * collector sees. Favorite edits update the flow first, then push the whole ordered id list to the
 * server in a fire-and-forget coroutine, but only once favorites have been fetched at least once.
 * Fetching favorites needs the library loaded, because server ids are resolved against the
 * library's styles. Failure flags set by fetches and sends are replayed when connectivity comes
 * back. State is Parcelable with a hand-written field order that writeToParcel and CREATOR must
 * share.
 */
package com.seltatia.styles.storage

import com.seltatia.api.library.PutLibraryFavoritesDTO as FavoritesRequest
import app.api.library.LibraryApi
import android.os.Parcel
import android.os.Parcelable
import com.seltatia.library.model.LibraryCollection
import com.seltatia.library.model.LibraryStyle
import app.signin.AuthGateway
import mapper.LibraryMapper
import network.ConnectivityDetector
import prefs.PreferenceCache as KeyValueCache
import javax.inject.Inject
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import timber.log.Timber
import com.squareup.moshi.Json

class StylesGateway @Inject constructor(
  private val cache: KeyValueCache,
  private val libraryApi: LibraryApi,
  private val connectivityDetector: ConnectivityDetector,
  private val authGateway: AuthGateway
) : CoroutineScope {

  /**
   * The getter reads scope on each use, so launch and launchIn(this) run on IO under one
   * SupervisorJob, where one failed child does not cancel the others.
   */
  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext

  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

  /**
   * Starts from the cached State if one was stored, otherwise from an empty default.
   */
  private val stateFlow = MutableStateFlow(cache.get(CACHE_STYLES_STATE_KEY, State::class.java) ?: State())

  /**
   * These flags are set when a call fails and cleared just before a retry; onNetworkRestored reads
   * them to choose what to repeat.
   */
  private var libraryFetchFailed = false
  private var favoriteFetchFailed = false
  private var sendFailed = false

  val state: StateFlow<State> = stateFlow.asStateFlow()

  init {
    subscribeStateCacheSync()
    subscribeNetworkConnection()
  }

  /**
   * A style whose id is already a favorite is ignored, and its source tag is stored under the
   * style id.
   */
  fun addFavorite(style: LibraryStyle, source: String) {
    val favoriteStyles = stateFlow.value.favorite
    if (favoriteStyles.any { it.id == style.id }) return

    stateFlow.update {
      it.copy(
        favorite = it.favorite + style,
        sources = it.sources + (style.id to source)
      )
    }

    sendFavoritesToServer()
  }

  /**
   * Shifts one item by swapping neighbours step by step, so the items between move by one place.
   * Example: [A,B,C,D] with from=0, to=2 gives B,A,C,D, then B,C,A,D. If from equals to, the list
   * is unchanged but is still sent.
   */
  fun moveFavorite(from: Int, to: Int) {
    stateFlow.update {
      val favoritesCopy = it.favorite.toMutableList()
      if (from < to) {
        for (i in from until to) {
          java.util.Collections.swap(favoritesCopy, i, i + 1)
        }
      } else if (to + 1 <= from) {
        for (i in from downTo to + 1) {
          java.util.Collections.swap(favoritesCopy, i, i - 1)
        }
      }
      it.copy(favorite = favoritesCopy)
    }

    sendFavoritesToServer()
  }

  /**
   * An out-of-range index is ignored without logging, and every entry sharing the chosen id is
   * removed.
   */
  fun removeFavoriteAt(index: Int) {
    if (stateFlow.value.favorite.isEmpty()) return
    if (index < 0 || index > stateFlow.value.favorite.lastIndex) return

    stateFlow.update {
      val favorite = it.favorite.toMutableList()
      val name = favorite[index].id
      favorite.removeAll { removeStyle -> removeStyle.id == name }
      it.copy(favorite = favorite)
    }

    sendFavoritesToServer()
  }

  /**
   * An unknown style is only logged, and nothing is sent.
   */
  fun removeFavorite(style: LibraryStyle) {
    if (stateFlow.value.favorite.none { it.id == style.id }) {
      val exception = IllegalArgumentException("Remove favorite style failed. Favorite style not found.")
      Timber.e(exception)
      return
    }

    stateFlow.update {
      val favorite = it.favorite.toMutableList()
      favorite.removeAll { fav -> fav.id == style.id }
      it.copy(
        favorite = favorite
      )
    }

    sendFavoritesToServer()
  }

  /**
   * Runs in GlobalScope, outside this class's scope. It reads the list when the coroutine runs, so
   * a later edit may already be included. Before the first successful fetch it sends nothing,
   * because fetchFavorite would then replace local favorites with the server list.
   */
  private fun sendFavoritesToServer() = GlobalScope.launch {
    if (!readFavoriteEverFetched()) return@launch

    try {
      val favorites = stateFlow.value.favorite.map { it.id }
      libraryApi.putFavorites(FavoritesRequest(favorites), authGateway.authToken)
      sendFailed = false
    } catch (t: Throwable) {
      sendFailed = true
      Timber.e(t)
    }
  }

  private fun saveFavoriteEverFetched(value: Boolean) {
    cache.putBoolean(iSFAVORITE_EVER_FETCHED_KEY, value)
  }

  /**
   * drop(1) skips the value the flow started with, which came from the cache or is the default, so
   * only later changes are written back.
   */
  private fun subscribeStateCacheSync() = launch {
    stateFlow.drop(1).collect(::writeCache)
  }

  private fun writeCache(state: State) {
    cache.put(CACHE_STYLES_STATE_KEY, state, State::class.java)
  }

  private fun readFavoriteEverFetched() = cache.getBoolean(iSFAVORITE_EVER_FETCHED_KEY, false)

  /**
   * Each true emission counts as a restored connection, even when it repeats.
   */
  private fun subscribeNetworkConnection() {
    connectivityDetector
      .observeConnection()
      .onEach {
        if (it) {
          onNetworkRestored()
        }
      }
      .launchIn(this)
  }

  /**
   * The library is refetched if it failed or is empty, and favorites if they were never fetched or
   * failed. A failed send is retried on its own.
   */
  private fun onNetworkRestored() {
    if (libraryFetchFailed || stateFlow.value.library.isEmpty()) {
      libraryFetchFailed = false
      launch { fetchLibrary() }
    }

    if (!readFavoriteEverFetched() || favoriteFetchFailed) {
      favoriteFetchFailed = false
      launch { fetchFavorite() }
    }

    if (sendFailed) {
      sendFailed = false
      sendFavoritesToServer()
    }
  }

  /**
   * Runs in order because fetchFavorite resolves server ids against the library.
   */
  fun fetch() = launch {
    fetchLibrary()
    fetchFavorite()
  }

  /**
   * A pending failed send takes priority and the fetch is skipped, so the server list cannot
   * overwrite unsent local edits. The send is launched, not awaited.
   */
  suspend fun fetchFavorite() {
    withContext(Dispatchers.IO) {
      if (readFavoriteEverFetched() && sendFailed) {
        sendFavoritesToServer()
        return@withContext
      }

      // The library is loaded first if needed. If it is still missing, favorites are left
      // untouched and favoriteFetchFailed stays unset.
      if (libraryFetchFailed || stateFlow.value.library.isEmpty()) {
        libraryFetchFailed = false
        fetchLibrary()
        if (libraryFetchFailed || stateFlow.value.library.isEmpty()) return@withContext
      }

      try {
        val networkLikes = libraryApi.getFavorites(authGateway.authToken)
        val library = stateFlow.value.library
        val networkStyles = library.flatMap { it.styles }
        val networkStylesMap = networkStyles.associateBy { it.id }
        // Keeps the server order, drops repeats and ids missing from the library. Example: server
        // ids [s2, s9, s2] with only s2 in the library give [s2].
        val favoriteStyles = networkLikes.styleIds.distinct().mapNotNull { networkStylesMap[it] }
        // daily becomes null when the server's daily id is not in the library.
        val dailyStyle = networkStylesMap[networkLikes.dailyStyleId]

        stateFlow.update {
          it.copy(
            favorite = favoriteStyles,
            daily = dailyStyle
          )
        }

        saveFavoriteEverFetched(true)
      } catch (t: Throwable) {
        favoriteFetchFailed = true
        Timber.e(t)
        // Offline styles fill the list only on a first-ever failure with no local favorites, and
        // they come in map order.
        if (!readFavoriteEverFetched() && stateFlow.value.favorite.isEmpty()) {
          stateFlow.update {
            it.copy(favorite = it.offline.values.toList())
          }
        }
      }
    }
  }

  /**
   * On failure the previous library stays in state and only the flag records the error.
   */
  suspend fun fetchLibrary() {
    withContext(Dispatchers.IO) {
      try {
        val library = libraryApi.getAll()
        stateFlow.update { it.copy(library = LibraryMapper.toCollections(library)) }
      } catch (t: Throwable) {
        libraryFetchFailed = true
        Timber.e(t)
      }
    }
  }

  /**
   * Writes synchronously on the caller's thread, not through the collector.
   */
  fun persistState() {
    writeCache(stateFlow.value)
  }

  /**
   * Field names are the JSON keys under which the cache stores State. Renaming them orphans stored
   * values.
   */
  @JsonClass(generateAdapter = true)
  data class State(
    @field:Json(name = "library_styles")
    val library: List<LibraryCollection> = emptyList(),
    @field:Json(name = "favorite_styles")
    val favorite: List<LibraryStyle> = emptyList(),
    @field:Json(name = "daily_style")
    val daily: LibraryStyle? = null,
    @field:Json(name = "style_sources")
    val sources: Map<String, String> = emptyMap(),
    @field:Json(name = "offline_styles")
    val offline: Map<String, LibraryStyle> = emptyStyles
  ) : Parcelable {
    override fun describeContents(): Int {
      return 0
    }

    /**
     * Order is: library count and items, favorite count and items, daily flag (0 = absent) then
     * item, sources as key/value strings, offline as key string plus style. createFromParcel reads
     * in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(library.size)
      library.forEach { it.writeToParcel(out, flags) }
      out.writeInt(favorite.size)
      favorite.forEach { it.writeToParcel(out, flags) }
      if (daily == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        daily.writeToParcel(out, flags)
      }
      out.writeInt(sources.size)
      for (i in sources) {
        out.writeString(i.key)
        out.writeString(i.value)
      }
      out.writeInt(offline.size)
      for (i in offline) {
        out.writeString(i.key)
        i.value.writeToParcel(out, flags)
      }
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
        override fun createFromParcel(inParcel: Parcel): State {
          val librarySize = inParcel.readInt()
          val library = ArrayList<LibraryCollection>(librarySize)
          for (i in 0 until librarySize) {
            library.add(parcelableCreator<LibraryCollection>().createFromParcel(inParcel))
          }
          val favoriteSize = inParcel.readInt()
          val favorite = ArrayList<LibraryStyle>(favoriteSize)
          for (i in 0 until favoriteSize) {
            favorite.add(parcelableCreator<LibraryStyle>().createFromParcel(inParcel))
          }
          // A 0 flag means no daily style follows, matching writeToParcel.
          val isEmpty = inParcel.readInt() == 0
          val dailyStyle = if (isEmpty) null else parcelableCreator<LibraryStyle>().createFromParcel(inParcel)
          val sourcesSize = inParcel.readInt()
          val sources = LinkedHashMap<String, String>(sourcesSize)
          for (i in 0 until sourcesSize) {
            sources[inParcel.readString()!!] = inParcel.readString()!!
          }
          val offlineSize = inParcel.readInt()
          val offline = LinkedHashMap<String, LibraryStyle>(offlineSize)
          for (i in 0 until offlineSize) {
            offline[inParcel.readString()!!] = parcelableCreator<LibraryStyle>().createFromParcel(inParcel)
          }
          return State(library, favorite, dailyStyle, sources, offline)
        }

        override fun newArray(size: Int) = arrayOfNulls<State>(size)
      }
    }
  }

  companion object {
    const val iSFAVORITE_EVER_FETCHED_KEY = "is_favorite_ever_fetched"
    /**
     * Changing either key makes earlier cached data unreachable.
     */
    const val CACHE_STYLES_STATE_KEY = "styles_state_v2"
    private val emptyStyles = emptyMap<String, LibraryStyle>()
  }
}
