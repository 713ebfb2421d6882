/*
 * Binds a continuation to a coroutine context, and lazily builds, caches and releases the
 * intercepted form of it. intercepted() looks up the interceptor once and caches either a
 * DispatchedContinuation wrapping this or, when the context has no interceptor, this itself.
 * releaseIntercepted() releases that wrapper and sets the cache to a completed marker. After that,
 * intercepted() returns the marker instead of building a new wrapper.
 */
package app.coroutines2;

import kotlin.jvm.internal.Intrinsics;
import coroutine.context.Continuation;
import coroutines.ContinuationInterceptor;
import coroutines.CoroutineContext;
import coroutines.Element;
import coroutines.InterceptorKey;
import dispatchers.CoroutineDispatcher;
import kotlinx.coroutines.internal.DispatchedContinuation;

public abstract class InterceptedContinuation extends BaseContinuation {
    private transient Continuation<Object> intercepted;
    private final CoroutineContext _context;

    public InterceptedContinuation(Continuation<Object> continuation, CoroutineContext context) {
        super(continuation);
        this._context = context;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        // Throws when the context is null, as it is after the one-argument constructor received a
        // null continuation.
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    public final Continuation<Object> intercepted() {
        Continuation<Object> continuation = this.intercepted;
        if (continuation == null) {
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) getContext().get(InterceptorKey.INSTANCE);
            if (continuationInterceptor != null) {
                // The interceptor is assumed to be a CoroutineDispatcher; any other interceptor
                // type fails here with a ClassCastException.
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) continuationInterceptor;
                continuation = new DispatchedContinuation(dispatcher, this);
            } else {
                continuation = this;
            }
            this.intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> continuation = this.intercepted;
        // There is nothing to release when intercepted() was never called or returned this itself.
        if (!(continuation == null || continuation == this)) {
            Element element = getContext().get(InterceptorKey.INSTANCE);
            Intrinsics.checkNotNull(element);
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) element;
            ((DispatchedContinuation) continuation).release();
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    public InterceptedContinuation(Continuation<Object> continuation) {
        this(continuation, continuation != null ? continuation.getContext() : null);
    }
}
