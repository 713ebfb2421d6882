/*
 * Holds the suspended state of PushRetryManager.retryPendingPushes; on resumption invokeSuspend
 * stores the result, ORs Integer.MIN_VALUE into state while keeping its lower bits, and re-enters
 * retryPendingPushes with this object.
 */
package app.auth.tasks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class TokenRetryContinuation extends ContinuationImpl {
    public PushRetryManager owner;
    public Object result;
    public final PushRetryManager service;
    public int state;

    public TokenRetryContinuation(PushRetryManager pushRetryManager, Continuation continuation) {
        super(continuation);
        this.service = pushRetryManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.service.retryPendingPushes(this);
    }
}
