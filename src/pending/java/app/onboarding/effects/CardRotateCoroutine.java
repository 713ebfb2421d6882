package app.onboarding.effects;

import app.onboarding.binding.OnboardingBinding;
import continuations.ContinuationHandle;
import coroutines.SuspendBlock;
import functions.SuspendFunction2;
import results.ResultUtils;
import app.coroutines.CoroutineScopeHolder;
import states.CoroutineSuspendState;
import util.functional.UnitResult;

import android.view.animation.RotateAnimation;

import androidx.cardview.widget.CardView;

/**
 * Rotates progressCard back to rest from startAngle, the mirror of FooterRotateCoroutine, which
 * starts from -startAngle.
 */
public final class CardRotateCoroutine extends SuspendBlock implements SuspendFunction2 {
    public final OnboardingBinding binding;
    public final float startAngle;
    public final long duration;

    public CardRotateCoroutine(float f, long j, OnboardingBinding onboardingBinding, ContinuationHandle continuation) {
        super(2, continuation);
        this.binding = onboardingBinding;
        this.startAngle = f;
        this.duration = j;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        return new CardRotateCoroutine(this.startAngle, this.duration, this.binding, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CardRotateCoroutine cardRotateCoroutine = (CardRotateCoroutine) create((CoroutineScopeHolder) obj, (ContinuationHandle) obj2);
        UnitResult unitResult = UnitResult.VALUE;
        cardRotateCoroutine.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspendState coroutineSuspendState = CoroutineSuspendState.COROUTINE_SUSPENDED;
        ResultUtils.checkResult(obj);
        // progressCard is a CardView only in bindings from the second OnboardingBinding
        // constructor.
        CardView cardView = (CardView) ((OnboardingBinding) this.binding).progressCard;
        // The pivot is the bottom-right corner. With startAngle 20 and duration 300, the card
        // settles from 20 to 0 degrees in 300 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(this.startAngle, 0.0f, 1, 1.0f, 1, 1.0f);
        rotateAnimation.setDuration(this.duration);
        cardView.startAnimation(rotateAnimation);
        return UnitResult.VALUE;
    }
}
