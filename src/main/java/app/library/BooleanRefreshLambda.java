/*
 * Coroutine body that calls loadLibrary on its LibraryFragment once per run. invoke builds a fresh
 * copy bound to the completion continuation through create, then runs that copy's invokeSuspend
 * directly, with Unit as the result.
 */
package app.library;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Reloads the library each time the observed flag emits.
public final class BooleanRefreshLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LibraryFragment owner;

    public BooleanRefreshLambda(LibraryFragment libraryFragment, Continuation<? super BooleanRefreshLambda> continuation) {
        // The 2 matches the two parameters of Function2: the emitted flag and the
        // continuation.
        super(2, (Continuation) continuation);
        this.owner = libraryFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new BooleanRefreshLambda(owner, (Continuation) continuation);
    }

    /**
     * The unboxing in invoke only checks the argument. A null or non-Boolean value throws, and
     * true and false both lead to the same reload.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        ((Boolean) value).booleanValue();
        return ((BooleanRefreshLambda) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows an exception carried by the resumed result, so a failed resume
        // never reaches loadLibrary.
        ResultKt.throwOnFailure(result);
        owner.loadLibrary();
        return Unit.INSTANCE;
    }
}
