/*
 * Hands a value to a StateConsumer, suspending until accept has run on the main dispatcher.
 */
package app.flow2

import J.StateConsumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class IoDispatchLambda(private val repository: StateConsumer<Any?>) {

    suspend fun dispatch(target: Any?) {
        withContext(Dispatchers.Main) {
            repository.accept(target)
        }
    }
}
