/*
 * A coroutine body that swings the binding's progressCard from startAngle back to 0 degrees over
 * duration milliseconds. It never suspends. invoke creates a fresh copy bound to the given
 * continuation and runs invokeSuspend straight through. That step starts the view animation and
 * returns Unit.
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

import android.view.animation.RotateAnimation;

import androidx.cardview.widget.CardView;

public final class CardRotateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnboardingBinding binding;
    public final float startAngle;
    public final long duration;

    /**
     * Stores the angle, duration and binding so create can copy them into each new instance.
     */
    public CardRotateCoroutine(float f, long j, OnboardingBinding onboardingBinding, Continuation continuation) {
        super(2, continuation);
        this.binding = onboardingBinding;
        this.startAngle = f;
        this.duration = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CardRotateCoroutine(this.startAngle, this.duration, this.binding, continuation);
    }

    /**
     * The scope argument is only cast, not used. The copy runs to completion immediately, and Unit
     * is returned.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CardRotateCoroutine cardRotateCoroutine = (CardRotateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        cardRotateCoroutine.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // progressCard is cast to CardView, which holds for bindings built with the image-button
        // constructor of OnboardingBinding.
        CardView cardView = (CardView) ((OnboardingBinding) this.binding).progressCard;
        // Pivot type 1 is RELATIVE_TO_SELF, with 1.0 on both axes, so the card turns about its
        // bottom-right corner. For example, startAngle 15 turns it from 15 degrees to 0.
        RotateAnimation rotateAnimation = new RotateAnimation(this.startAngle, 0.0f, 1, 1.0f, 1, 1.0f);
        rotateAnimation.setDuration(this.duration);
        cardView.startAnimation(rotateAnimation);
        return Unit.INSTANCE;
    }
}
