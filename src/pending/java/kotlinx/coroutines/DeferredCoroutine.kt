/*
 * A coroutine that exposes its eventual result as a Deferred value.
 */
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

private open class DeferredCoroutine<T>(
    parentContext: CoroutineContext,
    active: Boolean
) : Do11D<T>(parentContext, active), Deferred<T>, kotlinx.coroutines.O0olO.oO1lO<T> {

    /**
     * Returns the IDO0I() result with an unchecked cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = IDO0I() as T

}
