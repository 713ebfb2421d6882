/*
 * Holds the suspended state of a PushRetryManager.retryPush call. When resumed, invokeSuspend
 * saves the incoming result, sets the sign bit of resultState and calls retryPush(null, this)
 * again so that method can continue from this object.
 */
package app.auth.tasks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class TokenFetchContinuation extends ContinuationImpl {
    public PushRetryManager delegate;
    public String token;
    public Object result;
    public int resultState;
    public final PushRetryManager service;

    public TokenFetchContinuation(PushRetryManager pushRetryManager, Continuation continuation) {
        super(continuation);
        this.service = pushRetryManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.service.retryPush(null, this);
    }
}
