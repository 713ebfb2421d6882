/*
 * Holds the suspended state of GoogleSignInInteractor.handleSignInResult. On resume it stores the
 * result, sets the sign bit of label and calls that method again with itself, so the method
 * continues from its saved label instead of starting over.
 */
package app.signin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthContinuation
extends ContinuationImpl {
    public GoogleSignInInteractor savedInteractor;
    public Object result;
    public int label;
    public final GoogleSignInInteractor interactor;

    public AuthContinuation(GoogleSignInInteractor googleSignInInteractor, Continuation continuation) {
        super(continuation);
        this.interactor = googleSignInInteractor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.interactor.handleSignInResult(0, 0, null, this);
    }
}
