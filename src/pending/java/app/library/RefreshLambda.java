package app.library;

import coroutine.context.Continuation;
import util.functional.UnitResult;
import functions.SuspendFunction2;
import intrinsics.CoroutineSuspendState;
import results.ResultUtils;
import app.coroutines.CoroutineScopeHolder;
import app.coroutines2.SuspendLambda;

// Reloads the library when launched in a coroutine scope.
public final class RefreshLambda extends SuspendLambda implements SuspendFunction2<CoroutineScopeHolder, Continuation<? super UnitResult>, Object> {

    public final LibraryFragment owner;

    public RefreshLambda(LibraryFragment libraryFragment, Continuation<? super RefreshLambda> continuation) {
        // The 2 matches the two parameters of SuspendFunction2: the scope holder and the
        // continuation.
        super(2, continuation);
        this.owner = libraryFragment;
    }

    @Override
    public final Continuation<UnitResult> create(Object obj, Continuation<?> continuation) {
        // Each launch gets a fresh instance bound to the same owner; the scope holder is not
        // stored.
        return new RefreshLambda(owner, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast only checks the argument type, and a value that is not a CoroutineScopeHolder
        // throws here. The scope itself is never used; every launch reloads once.
        return ((RefreshLambda) create((CoroutineScopeHolder) value, (Continuation) completion)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspendState coroutineSuspendState = CoroutineSuspendState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        owner.loadLibrary();
        return UnitResult.INSTANCE;
    }
}
