package app.store.effects

import kotlinx.coroutines.CoroutineScope

/** A store side that takes each effect-flow value to its reducer, in its own scope. */
interface ReducerDispatch {
    /** Null once the store is gone; values that arrive then are dropped. */
    val scope: CoroutineScope?

    suspend fun dispatch(effect: Any?, value: Any?)
}
