/*
 * Refetches the library; it runs on each connectivity change.
 */
package app.library.sync

internal suspend fun refreshLibraryCoroutine(repository: LibraryRepository) {
    repository.fetchLibrary()
}
