package app.onboarding.effects;

import continuations.ContinuationHandle;
import coroutines.SuspendBlock;
import functions.SuspendFunction2;
import results.ResultUtils;
import app.coroutines.CoroutineScopeHolder;
import states.CoroutineSuspendState;
import util.functional.UnitResult;

import com.seltatia.onboarding.newer.NewOnboardingActivity;

/**
 * Marks the activity as animating. OnboardingClickListener checks this flag before acting on any
 * click.
 */
public final class OnboardingReadyCoroutine extends SuspendBlock implements SuspendFunction2 {
    public final NewOnboardingActivity activity;

    public OnboardingReadyCoroutine(NewOnboardingActivity newOnboardingActivity, ContinuationHandle continuation) {
        super(2, continuation);
        this.activity = newOnboardingActivity;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        return new OnboardingReadyCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OnboardingReadyCoroutine onboardingReadyCoroutine = (OnboardingReadyCoroutine) create((CoroutineScopeHolder) obj, (ContinuationHandle) obj2);
        UnitResult unitResult = UnitResult.VALUE;
        onboardingReadyCoroutine.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspendState coroutineSuspendState = CoroutineSuspendState.COROUTINE_SUSPENDED;
        ResultUtils.checkResult(obj);
        // Until this runs, clicks on both controls are ignored.
        this.activity.isAnimating = true;
        return UnitResult.VALUE;
    }
}
