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
 * Swings cardView back to rest from the negated angle, the mirror of CardRotateCoroutine.
 */
public final class FooterRotateCoroutine extends SuspendBlock implements SuspendFunction2 {
    public final OnboardingBinding binding;
    public final float startAngle;
    public final long duration;

    public FooterRotateCoroutine(float f, long j, OnboardingBinding onboardingBinding, ContinuationHandle continuation) {
        super(2, continuation);
        this.binding = onboardingBinding;
        this.startAngle = f;
        this.duration = j;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        return new FooterRotateCoroutine(this.startAngle, this.duration, this.binding, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FooterRotateCoroutine footerRotateCoroutine = (FooterRotateCoroutine) create((CoroutineScopeHolder) obj, (ContinuationHandle) obj2);
        UnitResult unitResult = UnitResult.VALUE;
        footerRotateCoroutine.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspendState coroutineSuspendState = CoroutineSuspendState.COROUTINE_SUSPENDED;
        ResultUtils.checkResult(obj);
        CardView cardView = ((OnboardingBinding) this.binding).cardView;
        // Pivot type 1 is RELATIVE_TO_SELF at 1.0, 1.0, i.e. the card's bottom-right corner. With
        // startAngle 15, the card starts at -15 degrees and turns to 0 over duration.
        RotateAnimation rotateAnimation = new RotateAnimation(-this.startAngle, 0.0f, 1, 1.0f, 1, 1.0f);
        rotateAnimation.setDuration(this.duration);
        cardView.startAnimation(rotateAnimation);
        return UnitResult.VALUE;
    }
}
