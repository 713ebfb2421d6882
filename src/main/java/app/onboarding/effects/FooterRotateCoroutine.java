/*
 * A coroutine body that swings the binding's cardView back to rest from the negated startAngle
 * over duration milliseconds. It does the same work as CardRotateCoroutine with the opposite
 * direction. invoke builds a fresh copy for the continuation and runs invokeSuspend at once, and
 * it never suspends.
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

public final class FooterRotateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnboardingBinding binding;
    public final float startAngle;
    public final long duration;

    /**
     * Stores the angle, duration and binding so create can copy them into each new instance.
     */
    public FooterRotateCoroutine(float f, long j, OnboardingBinding onboardingBinding, Continuation continuation) {
        super(2, continuation);
        this.binding = onboardingBinding;
        this.startAngle = f;
        this.duration = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FooterRotateCoroutine(this.startAngle, this.duration, this.binding, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FooterRotateCoroutine footerRotateCoroutine = (FooterRotateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        footerRotateCoroutine.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // cardView is typed CardView in the binding, so no cast is needed here.
        CardView cardView = ((OnboardingBinding) this.binding).cardView;
        // The angle is negated. With startAngle 15, the card turns from -15 degrees to 0 about its
        // bottom-right corner, opposite to the turn applied to progressCard.
        RotateAnimation rotateAnimation = new RotateAnimation(-this.startAngle, 0.0f, 1, 1.0f, 1, 1.0f);
        rotateAnimation.setDuration(this.duration);
        cardView.startAnimation(rotateAnimation);
        return Unit.INSTANCE;
    }
}
