package app.coroutine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** A flow of this single value. */
fun <T> T.asFlow(): Flow<T> = flowOf(this)
