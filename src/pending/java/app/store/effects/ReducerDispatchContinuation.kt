/*
 * Serializes dispatches on the store's shared mutex. It takes the lock, then reads the current
 * state value so that an earlier dispatch's result is visible, and then runs an
 * EffectRunnerContinuation for the given action and effect.
 */
package app.store.effects

import kotlinx.coroutines.CoroutineScope as CoroutineScopeHolder
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex

class ReducerDispatchContinuation(
    private val owner: Store,
    private val initialAction: Any,
    private val initialEffect: Any
) {

    private val mutex: Mutex = owner.mutex

    suspend fun run(scope: CoroutineScopeHolder) {
        val store = owner
        mutex.lock()
        try {
            val runtime = store.runtime
            val state = store.state.value
            val effect = initialEffect
            val action = initialAction
            // The effect pipeline runs to completion while the store lock is held.
            EffectRunnerContinuation(
                runtime = runtime,
                action = action,
                effect = effect,
                state = state
            ).run()
        } finally {
            // The finally block releases the lock even if the selector, reducer or factory throws.
            mutex.unlock(null)
        }
    }
}
