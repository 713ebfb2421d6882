/*
 * Sends the favourite style ids to the server in their current order and records whether this
 * worked, so the next favourites fetch knows to retry.
 */
package app.library.sync

import com.seltatia.api.library.PutLibraryFavoritesDTO
import timber.log.Timber

internal suspend fun uploadFavoritesCoroutine(repository: LibraryRepository) {
    // Nothing is uploaded before a first successful fetch.
    if (!repository.cache.getBoolean(LibraryRepository.IS_FAVORITE_EVER_FETCHED, false)) return
    try {
        val body = PutLibraryFavoritesDTO(
            repository.stateFlow.value.favorite.map {
                it.id
            }
        )
        repository.libraryApi.putFavorites(
            body,
            repository.authGateway.authToken,
        )
        repository.favoritesSyncFailed = false
    } catch (e: Throwable) {
        repository.favoritesSyncFailed = true
        Timber.e(e)
    }
}
