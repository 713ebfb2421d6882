package app.library;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Reloads the library when launched in a coroutine scope.
public final class RefreshLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LibraryFragment owner;

    public RefreshLambda(LibraryFragment libraryFragment, Continuation<? super RefreshLambda> continuation) {
        // The 2 matches the two parameters of Function2: the scope holder and the
        // continuation.
        super(2, (Continuation) continuation);
        this.owner = libraryFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each launch gets a fresh instance bound to the same owner; the scope holder is not
        // stored.
        return new RefreshLambda(owner, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast only checks the argument type, and a value that is not a CoroutineScope
        // throws here. The scope itself is never used; every launch reloads once.
        return ((RefreshLambda) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        owner.loadLibrary();
        return Unit.INSTANCE;
    }
}
