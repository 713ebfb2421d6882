/*
 * Turns kotlinx.coroutines and Kotlin reflection operations into plain top-level functions:
 * making, checking and cancelling scopes, collecting and transforming flows, creating and starting
 * coroutines from suspend lambdas, finding JVM erasures and rethrowing fatal errors.
 * startCoroutine builds on createCoroutine and then dispatches the new coroutine with Unit.
 * collectOrRethrow keeps a local record of the collector's own exception so it can tell it apart
 * from an upstream failure. The file-level suppressions let the code call library-internal members
 * such as resumeCancellableWith.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("CoroutineUtilsKt")
@file:JvmMultifileClass

package app.coroutine

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.jvmErasure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.launch

/**
 * Adds a fresh Job only when the context lacks one, so cancelScope always works on the result; if
 * the context already has a Job, the scope shares it.
 */
fun newScope(context: CoroutineContext): CoroutineScope {
    return CoroutineScope(if (context[Job] == null) context + Job() else context)
}

/**
 * SupervisorJob means a failing child does not cancel its siblings or the scope.
 */
fun mainScope(): CoroutineScope {
    return CoroutineScope(SupervisorJob() + Dispatchers.Main)
}

/**
 * A scope built without a Job, such as one from a bare dispatcher, fails here with
 * IllegalStateException; cancel(null) uses the default cause.
 */
fun cancelScope(scope: CoroutineScope) {
    val job = scope.coroutineContext[Job]
        ?: error("Scope cannot be cancelled because it does not have a job: $scope")
    job.cancel(null)
}

/**
 * Collects [flow] into [collector] and returns the exception thrown upstream, if any.
 * Exceptions thrown by the collector itself or caused by cancellation are rethrown.
 */
@OptIn(InternalCoroutinesApi::class)
suspend fun <T> collectOrRethrow(flow: Flow<T>, collector: FlowCollector<T>): Throwable? {
    // Holds the collector's exception so the outer catch can check, by equality, whether the
    // caught exception came from downstream.
    var fromDownstream: Throwable? = null
    try {
        flow.collect { value ->
            try {
                collector.emit(value)
            } catch (e: Throwable) {
                fromDownstream = e
                throw e
            }
        }
    } catch (e: Throwable) {
        val downstream = fromDownstream
        if (downstream != null && downstream == e) {
            throw e
        }
        // Checks run in order: a collector exception is rethrown, then the job's own cancellation
        // is rethrown, and an upstream exception with no collector error is returned, e.g. an
        // upstream IOException comes back as the result.
        val job = coroutineContext[Job]
        if (job != null && job.isCancelled && job.getCancellationException() == e) {
            throw e
        }
        if (downstream == null) {
            return e
        }
        // When both exist, the thrown one is never the upstream cancellation: that cancellation is
        // attached to the collector's error, and otherwise the collector's error is attached to
        // the upstream exception.
        if (e is CancellationException) {
            downstream.addSuppressed(e)
            throw downstream
        }
        e.addSuppressed(downstream)
        throw e
    }
    return null
}

/**
 * The coroutine is neither intercepted nor started; resuming the result with Unit runs block on
 * receiver and passes its outcome to completion.
 */
fun <R, T> createCoroutine(
    receiver: R,
    completion: Continuation<T>,
    block: suspend R.() -> T
): Continuation<Unit> {
    return block.createCoroutineUnintercepted(receiver, completion)
}

/**
 * Converts [flow] to a flow that filters out consecutive duplicate emissions, using the natural equality
 * ([equals]) to determine whether two values are the same.
 */
fun <T> toDistinctFlow(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

/**
 * Suspends until the first value; first() throws NoSuchElementException if the flow completes
 * empty.
 */
suspend fun <T> single(flow: Flow<T>): T = flow.first()

fun classifierErasure(classifier: KClassifier): KClass<*> = classifier.jvmErasure

/**
 * The error is thrown only when the type's classifier is null, since erasure needs a classifier.
 */
fun typeErasure(type: KType): KClass<*> {
    val classifier = type.classifier
    if (classifier != null) {
        return classifierErasure(classifier)
    }
    throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
}

fun <T> Continuation<T>.intercepted(): Continuation<T> = intercepted()

/**
 * A scope without a Job counts as active, because nothing can cancel it.
 */
fun isActive(scope: CoroutineScope): Boolean {
    return scope.coroutineContext[Job]?.isActive ?: true
}

/**
 * Values are discarded, and the collection is cancelled together with scope.
 */
fun launchCollect(flow: Flow<*>, scope: CoroutineScope) {
    scope.launch { flow.collect() }
}

// Wraps the flow so that the action runs on its values
@Suppress("UNCHECKED_CAST")
fun transform(action: Function2<*, *, *>, flow: Flow<*>): Flow<Any?> {
    // The casts are unchecked: action must really be a one-argument suspend function, whose JVM
    // shape is Function2 (value plus continuation), or the call fails at runtime on the first
    // value.
    return (flow as Flow<Any?>).onEach(action as suspend (Any?) -> Unit)
}

@OptIn(InternalCoroutinesApi::class)
fun <R, T> startCoroutine(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    // If creating or dispatching fails, completion is handed the failure and the same exception is
    // still rethrown to the caller.
    try {
        createCoroutine(receiver, completion, block).intercepted()
            .resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        throw e
    }
}

/**
 * Only VirtualMachineError, ThreadDeath and LinkageError are rethrown; any other throwable returns
 * normally for the caller to handle.
 */
fun throwIfFatal(e: Throwable) {
    if (e is VirtualMachineError) {
        throw e
    }
    if (e is ThreadDeath) {
        throw e
    }
    if (e is LinkageError) {
        throw e
    }
}
