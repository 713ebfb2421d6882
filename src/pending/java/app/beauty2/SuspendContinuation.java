package app.beauty2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Continuation for a suspending call of {@link BeautyThread}.
 *
 * <p>The completion value is stored and the owner's call is entered again.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BeautyThread owner;

    public SuspendContinuation(BeautyThread owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumed call while the lower bits keep the state label.
        label |= Integer.MIN_VALUE;
        return owner.initializeContext(this);
    }
}
