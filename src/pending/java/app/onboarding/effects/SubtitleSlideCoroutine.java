/*
 * A coroutine body that sets the onboarding subtitle from state.subtitleRes and slides it into
 * place. It moves the text startOffset pixels off its resting position and animates it back to
 * zero translation and full alpha over the activity's shortAnimationDuration. It never suspends.
 * invoke makes a fresh copy for the continuation and runs invokeSuspend immediately.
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

import com.seltatia.onboarding.newer.NewOnboardingActivity;

public final class SubtitleSlideCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NewOnboardingActivity activity;
    public final OnboardingBinding binding;
    public final OnboardingState state;
    public final float startOffset;

    public SubtitleSlideCoroutine(float f, OnboardingBinding onboardingBinding, NewOnboardingActivity newOnboardingActivity, OnboardingState onboardingState, Continuation continuation) {
        super(2, continuation);
        this.binding = onboardingBinding;
        this.activity = newOnboardingActivity;
        this.state = onboardingState;
        this.startOffset = f;
    }

    /**
     * The offset, binding, activity and state are carried into the new instance unchanged.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OnboardingState onboardingState = this.state;
        return new SubtitleSlideCoroutine(this.startOffset, this.binding, this.activity, onboardingState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SubtitleSlideCoroutine subtitleSlideCoroutine = (SubtitleSlideCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        subtitleSlideCoroutine.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        OnboardingBinding onboardingBinding = this.binding;
        // The string is resolved at run time, so it uses the activity's current resources.
        onboardingBinding.subtitleText.setText(this.activity.getString(this.state.subtitleRes));
        // Positive values start the text below its layout position. For example, startOffset 40
        // places it 40 pixels lower, and the animation then slides it up to rest.
        onboardingBinding.subtitleText.setTranslationY(this.startOffset);
        // Alpha is not reset here, so the fade only shows if earlier code lowered the subtitle's
        // alpha.
        onboardingBinding.subtitleText.animate().translationY(0.0f).alpha(1.0f).setDuration(this.activity.shortAnimationDuration).start();
        return Unit.INSTANCE;
    }
}
