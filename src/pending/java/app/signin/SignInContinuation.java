/*
 * Holds the suspended state of SignInActivity.signIn: the activity, a saved-activity slot, a state
 * word and the last result. Resuming stores the result, sets the sign bit of state and calls
 * signIn again with the activity, null and this object.
 */
package app.signin;

import com.seltatia.auth.SignInActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SignInContinuation extends ContinuationImpl {
    public final SignInActivity activity;
    public SignInActivity savedActivity;
    public int state;
    public Object result;

    public SignInContinuation(SignInActivity activity, Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return SignInActivity.signIn(this.activity, null, this);
    }
}
