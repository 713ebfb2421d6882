/*
 * Refetches the favourites; it runs on each connectivity change.
 */
package app.library.sync

internal suspend fun refreshFavoritesCoroutine(repository: LibraryRepository) {
    repository.fetchFavorites()
}
