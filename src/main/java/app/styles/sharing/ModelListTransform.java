/*
 * Suspend function of two arguments that turns a List into a Flow emitting the list's elements in
 * order. invoke builds a fresh instance through create, which stores the list argument, then runs
 * invokeSuspend at once. The body never suspends and returns the flow directly.
 */
package app.styles.sharing;

import java.util.List;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class ModelListTransform extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object INSTANCE;

    public ModelListTransform(int i, Continuation continuation) {
        super(i, continuation);
    }

    public final Continuation create(Object obj, Continuation continuation) {
        ModelListTransform modelListTransform = new ModelListTransform(2, continuation);
        modelListTransform.INSTANCE = obj;
        return modelListTransform;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ModelListTransform) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed prior result is rethrown here before any work is done.
        ResultKt.throwOnFailure(obj);
        return FlowKt.asFlow((Iterable) (List) this.INSTANCE);
    }
}
