package app.prinezo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Passes [property] of every state [flow] emits to [onValue] (repeats skipped) while the scope
 * lives; returns the collecting job.
 */
fun <S, V> CoroutineScope.subscribeToCar(flow: Flow<S>, property: (S) -> V, onValue: (V) -> Unit): Job =
    launch { flow.map(property).distinctUntilChanged().collect { onValue(it) } }
