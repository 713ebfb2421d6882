/*
 * Holds the suspended state of TokenRefresher.refreshToken. Resuming stores the result, sets the
 * sign bit of state to mark a resume rather than a fresh call, and re-enters refreshToken with
 * this object.
 */
package app.signin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import java.io.IOException;

public final class TaskContinuation extends ContinuationImpl {
    public final TokenRefresher source;
    public TokenRefresher owner;
    public int state;
    public Object result;

    public TaskContinuation(TokenRefresher refresher, Continuation completion) {
        super(completion);
        this.source = refresher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.source.refreshToken(this);
    }
}
