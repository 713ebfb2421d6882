/*
 * Coroutine body that calls loadFavoriteStyles on its LibraryFragment2 once per run. invoke copies
 * it through create with the completion continuation and runs the copy's invokeSuspend at once,
 * returning Unit.
 */
package app.library;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Reloads the favorite styles each time the observed flag emits.
public final class BooleanUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LibraryFragment2 owner;

    public BooleanUpdateLambda(LibraryFragment2 libraryFragment2, Continuation<? super BooleanUpdateLambda> continuation) {
        // The 2 matches the two parameters of Function2: the emitted flag and the
        // continuation.
        super(2, (Continuation) continuation);
        this.owner = libraryFragment2;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new BooleanUpdateLambda(owner, (Continuation) continuation);
    }

    /**
     * The emitted value is unboxed only as a type check. A null or non-Boolean throws, and either
     * flag value triggers the same reload.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        ((Boolean) value).booleanValue();
        return ((BooleanUpdateLambda) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resumed result is rethrown here, so loadFavoriteStyles runs
        // only on a successful resume.
        ResultKt.throwOnFailure(result);
        owner.loadFavoriteStyles();
        return Unit.INSTANCE;
    }
}
