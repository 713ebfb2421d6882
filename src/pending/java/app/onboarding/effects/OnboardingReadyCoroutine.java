/*
 * A coroutine body that sets the activity's isAnimating flag and finishes in one pass without
 * suspending.
 */
package app.onboarding.effects;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import com.seltatia.onboarding.newer.NewOnboardingActivity;

/**
 * Marks the activity as animating. OnboardingClickListener checks this flag before acting on any
 * click.
 */
public final class OnboardingReadyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NewOnboardingActivity activity;

    public OnboardingReadyCoroutine(NewOnboardingActivity newOnboardingActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = newOnboardingActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OnboardingReadyCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh copy tied to the given continuation and runs its body at once;
        // because the body never suspends, Unit goes straight back.
        OnboardingReadyCoroutine onboardingReadyCoroutine = (OnboardingReadyCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        onboardingReadyCoroutine.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, so isAnimating stays false if the coroutine
        // was resumed with an error.
        ResultKt.throwOnFailure(obj);
        // Until this runs, clicks on both controls are ignored.
        this.activity.isAnimating = true;
        return Unit.INSTANCE;
    }
}
