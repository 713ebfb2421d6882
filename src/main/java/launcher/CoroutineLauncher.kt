package launcher

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn
import kotlinx.coroutines.runBlocking as runBlockingIn
import kotlinx.coroutines.withContext as withContextIn

/**
 * Starts coroutines for Java callers, which cannot use the default arguments of kotlinx's builders.
 * In [launch], bit 1 of `mask` means "no context given" (the scope's own context is used).
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launchIn(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, CoroutineStart.DEFAULT, block)

    /** The same for a block that is a plain Function2 object (a compiled coroutine body). */
    @JvmStatic
    @JvmName("launchFunction")
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Function2<CoroutineScope, Continuation<Unit>, Any?>, mask: Int): Job =
        launch(scope, context, block as suspend CoroutineScope.() -> Unit, mask)

    /** Runs [block] on a new event loop in this thread and waits for its result. */
    @JvmStatic
    fun <T> runBlocking(block: suspend CoroutineScope.() -> T): T = runBlockingIn(EmptyCoroutineContext, block)

    @JvmStatic
    fun <T> runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = runBlockingIn(context, block)

    @JvmStatic
    fun <T> launchBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = runBlockingIn(context, block)

    /** kotlinx's withContext for Java code that holds the caller's continuation; may return COROUTINE_SUSPENDED. */
    @JvmStatic
    fun <T> withContext(continuation: Continuation<T>, context: CoroutineContext, block: suspend CoroutineScope.() -> T): Any? =
        (suspend { withContextIn(context, block) }).startCoroutineUninterceptedOrReturn(continuation)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> withDispatcher(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<T>, Any?>): T =
        withContextIn(context, block as suspend CoroutineScope.() -> T)
}
