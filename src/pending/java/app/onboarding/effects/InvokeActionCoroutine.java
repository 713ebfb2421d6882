package app.onboarding.effects;

import continuations.ContinuationHandle;
import coroutines.SuspendBlock;
import functions.AnimationEndCallback;
import functions.SuspendFunction2;
import results.ResultUtils;
import app.coroutines.CoroutineScopeHolder;
import states.CoroutineSuspendState;
import util.functional.UnitResult;

/**
 * Runs the given callback as a coroutine body, once per invoke and synchronously, without
 * suspending.
 */
public final class InvokeActionCoroutine extends SuspendBlock implements SuspendFunction2 {
    public final AnimationEndCallback action;

    public InvokeActionCoroutine(AnimationEndCallback animationEndCallback, ContinuationHandle continuation) {
        super(2, continuation);
        this.action = animationEndCallback;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        return new InvokeActionCoroutine(this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InvokeActionCoroutine invokeActionCoroutine = (InvokeActionCoroutine) create((CoroutineScopeHolder) obj, (ContinuationHandle) obj2);
        UnitResult unitResult = UnitResult.VALUE;
        invokeActionCoroutine.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspendState coroutineSuspendState = CoroutineSuspendState.COROUTINE_SUSPENDED;
        ResultUtils.checkResult(obj);
        this.action.invoke();
        return UnitResult.VALUE;
    }
}
