/*
 * Replaces the library in state with the mapped server list; a failure is logged and sets the flag
 * that makes the next favourites fetch retry it.
 */
package app.library.sync

import kotlinx.coroutines.flow.update
import timber.log.Timber
import mapper.LibraryMapper

internal suspend fun fetchLibraryCoroutine(repository: LibraryRepository) {
    try {
        val library = repository.libraryApi.getAll()
        repository.stateFlow.update { it.copy(library = library.let(LibraryMapper::map)) }
    } catch (e: Throwable) {
        repository.libraryFetchFailed = true
        Timber.e(e)
    }
}
