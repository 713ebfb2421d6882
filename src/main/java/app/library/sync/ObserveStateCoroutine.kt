/*
 * Persists every state change after the current value to the cache.
 */
package app.library.sync

import kotlinx.coroutines.flow.drop

internal suspend fun observeStateCoroutine(repository: LibraryRepository) {
    repository.stateFlow.drop(1).collect { repository.writeCache(it) }
}
