package app.styles.sharing;

import java.util.List;

import kotlinx.coroutines.flow.IterableFlow;

import functions.SuspendFunction2;

import app.coroutines2.SuspendLambda;

import coroutine.context.Continuation;

import util.functional.UnitResult;

import suspension.CoroutineSuspendState;

import results.ResultUtils;

public final class ModelListTransform extends SuspendLambda implements SuspendFunction2 {
    public Object INSTANCE;

    public ModelListTransform(int i, Continuation continuation) {
        super(i, continuation);
    }

    /**
     * Arity 2 matches invoke(list, continuation). The list is kept in INSTANCE for invokeSuspend.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        ModelListTransform modelListTransform = new ModelListTransform(2, continuation);
        modelListTransform.INSTANCE = obj;
        return modelListTransform;
    }

    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance, so concurrent calls never share INSTANCE.
        return ((ModelListTransform) create((List) obj, (Continuation) obj2)).invokeSuspend(UnitResult.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSuspendState coroutineSuspendState = CoroutineSuspendState.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure; otherwise completes at once without
        // suspending.
        ResultUtils.throwOnFailure(obj);
        // Turns the list into a flow over its elements.
        return new IterableFlow((Iterable) (List) this.INSTANCE, 0);
    }
}
