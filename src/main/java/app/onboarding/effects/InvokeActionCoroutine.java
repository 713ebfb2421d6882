/*
 * A coroutine body that runs a stored no-argument callback once and returns Unit. invoke makes a
 * fresh copy bound to the continuation and calls invokeSuspend directly. Because nothing suspends,
 * the callback runs within the coroutine's single step.
 */
package app.onboarding.effects;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class InvokeActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;

    public InvokeActionCoroutine(Function0 animationEndCallback, Continuation continuation) {
        super(2, continuation);
        this.action = animationEndCallback;
    }

    /**
     * Copies the same callback into the new instance, so every run invokes the same action.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvokeActionCoroutine(this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InvokeActionCoroutine invokeActionCoroutine = (InvokeActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        invokeActionCoroutine.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before the callback runs.
        ResultKt.throwOnFailure(obj);
        // Any exception thrown by the callback propagates out of invokeSuspend to the coroutine.
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
