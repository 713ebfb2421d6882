package app.library;

import coroutine.context.Continuation;
import util.functional.UnitResult;
import functions.SuspendFunction2;
import intrinsics.CoroutineSuspendState;
import results.ResultUtils;
import app.coroutines.CoroutineScopeHolder;
import app.coroutines2.SuspendLambda;

// Reloads the favorite styles when launched in a coroutine scope.
public final class UpdateLambda extends SuspendLambda implements SuspendFunction2<CoroutineScopeHolder, Continuation<? super UnitResult>, Object> {

    public final LibraryFragment2 owner;

    public UpdateLambda(LibraryFragment2 libraryFragment2, Continuation<? super UpdateLambda> continuation) {
        // The 2 matches the two parameters of SuspendFunction2: the scope holder and the
        // continuation.
        super(2, continuation);
        this.owner = libraryFragment2;
    }

    @Override
    public final Continuation<UnitResult> create(Object obj, Continuation<?> continuation) {
        // Each launch gets a fresh instance bound to the same owner; the scope holder is not
        // stored.
        return new UpdateLambda(owner, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast only checks the argument type, and a non-holder value throws here. The scope is
        // never used; every launch reloads the favorites once.
        return ((UpdateLambda) create((CoroutineScopeHolder) value, (Continuation) completion)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspendState coroutineSuspendState = CoroutineSuspendState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        owner.loadFavoriteStyles();
        return UnitResult.INSTANCE;
    }
}
