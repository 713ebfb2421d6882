/*
 * Loads the favourite and daily styles from the server and resolves their ids against the library
 * in state, fetching the library first when it is empty or its last fetch failed. If favourites
 * were fetched before and the last upload failed, the local list is re-uploaded instead.
 */
package app.library.sync

import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun fetchFavoritesCoroutine(repository: LibraryRepository) {
    // Returning here keeps the server copy from overwriting the local favourites that failed to
    // upload.
    if (repository.cache.getBoolean(LibraryRepository.IS_FAVORITE_EVER_FETCHED, false) && repository.favoritesSyncFailed) {
        repository.syncFavorites()
        return
    }
    if (repository.libraryFetchFailed || repository.stateFlow.value.library.isEmpty()) {
        repository.libraryFetchFailed = false
        repository.fetchLibrary()
    }
    if (repository.libraryFetchFailed) return
    if (repository.stateFlow.value.library.isEmpty()) return
    try {
        val response = repository.libraryApi.getFavorites(
            repository.authGateway.authToken
        )
        val styles = repository.stateFlow.value.library.flatMap { it.styles }.associateBy { it.id }
        // Unknown ids are dropped and repeats kept once, e.g. [a, b, a, x] with x unknown gives
        // [a, b].
        val favoriteStyles = response.styleIds.distinct().mapNotNull { styles[it] }
        val dailyStyle = styles[response.dailyStyleId]
        repository.stateFlow.update { it.copy(favorite = favoriteStyles, daily = dailyStyle) }
        repository.cache.putBoolean(LibraryRepository.IS_FAVORITE_EVER_FETCHED,true)
    } catch (e: Throwable) {
        repository.favoritesFetchFailed = true
        Timber.e(e)
    }
    // Migrate offline favorite
    if (!repository.cache.getBoolean(LibraryRepository.IS_FAVORITE_EVER_FETCHED, false)) {
        if (repository.stateFlow.value.favorite.isEmpty()) {
            repository.stateFlow.update { it.copy(favorite = it.offline.values.toList()) }
        }
    }
}
