/*
 * Fetches the library, then the favourites that are resolved against it.
 */
package app.library.sync

internal suspend fun syncLibraryCoroutine(repository: LibraryRepository) {
    repository.fetchLibrary()
    repository.fetchFavorites()
}
