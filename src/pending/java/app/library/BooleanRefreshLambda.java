package app.library;

import coroutine.context.Continuation;
import util.functional.UnitResult;
import functions.SuspendFunction2;
import intrinsics.CoroutineSuspendState;
import results.ResultUtils;
import app.coroutines2.SuspendLambda;

// Reloads the library each time the observed flag emits.
public final class BooleanRefreshLambda extends SuspendLambda implements SuspendFunction2<Boolean, Continuation<? super UnitResult>, Object> {

    public final LibraryFragment owner;

    public BooleanRefreshLambda(LibraryFragment libraryFragment, Continuation<? super BooleanRefreshLambda> continuation) {
        // The 2 matches the two parameters of SuspendFunction2: the emitted flag and the
        // continuation.
        super(2, continuation);
        this.owner = libraryFragment;
    }

    @Override
    public final Continuation<UnitResult> create(Object obj, Continuation<?> continuation) {
        // Each call gets a fresh instance bound to the same owner; the emitted value is not
        // stored.
        return new BooleanRefreshLambda(owner, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ((Boolean) value).booleanValue();
        // The flag's value is never used, so every emission, true or false, reloads once. A null
        // emission fails on the unboxing cast first.
        return ((BooleanRefreshLambda) create(value, (Continuation) completion)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspendState coroutineSuspendState = CoroutineSuspendState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        owner.loadLibrary();
        return UnitResult.INSTANCE;
    }
}
