/*
 * Holds the suspended state of UserProfileRepository.clearSession: the repository, an owner slot,
 * a state word and the last result. Resuming re-enters clearSession with this object.
 */
package app.signin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FlowContinuation extends ContinuationImpl {
    public final UserProfileRepository source;
    public UserProfileRepository owner;
    public int state;
    public Object result;

    public FlowContinuation(UserProfileRepository repository, Continuation completion) {
        super(completion);
        this.source = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resume of this frame rather than a new call.
        this.state |= Integer.MIN_VALUE;
        return this.source.clearSession(this);
    }
}
