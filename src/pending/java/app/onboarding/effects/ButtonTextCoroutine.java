/*
 * A coroutine body that labels the onboarding action button from the current state and then
 * animates it to full scale and opacity over duration milliseconds. Like the other effect
 * coroutines, it never suspends. invoke builds a fresh copy for the continuation and runs
 * invokeSuspend at once.
 */
package app.onboarding.effects;

import app.onboarding.binding.OnboardingBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import com.seltatia.ext.widget.PrismaCheckButton;
import com.seltatia.onboarding.newer.NewOnboardingActivity;

public final class ButtonTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NewOnboardingActivity activity;
    public final OnboardingBinding binding;
    public final long duration;
    public final OnboardingState state;

    public ButtonTextCoroutine(long j, OnboardingBinding onboardingBinding, NewOnboardingActivity newOnboardingActivity, OnboardingState onboardingState, Continuation continuation) {
        super(2, continuation);
        this.binding = onboardingBinding;
        this.state = onboardingState;
        this.activity = newOnboardingActivity;
        this.duration = j;
    }

    /**
     * The activity, binding, state and duration are copied so each run works on the same screen
     * and state snapshot.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NewOnboardingActivity newOnboardingActivity = this.activity;
        return new ButtonTextCoroutine(this.duration, this.binding, newOnboardingActivity, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ButtonTextCoroutine buttonTextCoroutine = (ButtonTextCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        buttonTextCoroutine.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        OnboardingBinding onboardingBinding = this.binding;
        // buttonTextRes is a nullable resource ID, resolved against the activity on each run.
        Number buttonTextRes = this.state.buttonTextRes;
        String str;
        // A null ID, or a null string from getString, falls back to empty text, so a state without
        // a label clears the old one. The text is then set on actionButton, cast to
        // PrismaCheckButton. The button animates scaleX, scaleY and alpha up to 1, starting from
        // whatever values earlier code left.
        if (buttonTextRes == null || (str = this.activity.getString(buttonTextRes.intValue())) == null) {
            str = "";
        }
        ((PrismaCheckButton) onboardingBinding.actionButton).setText(str);
        ((PrismaCheckButton) onboardingBinding.actionButton).animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(this.duration).start();
        return Unit.INSTANCE;
    }
}
