package app.onboarding.effects;

import app.onboarding.binding.OnboardingBinding;
import continuations.ContinuationHandle;
import coroutines.SuspendBlock;
import functions.SuspendFunction2;
import results.ResultUtils;
import app.coroutines.CoroutineScopeHolder;
import states.CoroutineSuspendState;
import util.functional.UnitResult;

import com.seltatia.ext.widget.PrismaCheckButton;
import com.seltatia.onboarding.newer.NewOnboardingActivity;

/**
 * Sets the action button label for the current step, then animates it to full scale and opacity
 * over duration milliseconds.
 */
public final class ButtonTextCoroutine extends SuspendBlock implements SuspendFunction2 {
    public final NewOnboardingActivity activity;
    public final OnboardingBinding binding;
    public final long duration;
    public final OnboardingState state;

    public ButtonTextCoroutine(long j, OnboardingBinding onboardingBinding, NewOnboardingActivity newOnboardingActivity, OnboardingState onboardingState, ContinuationHandle continuation) {
        super(2, continuation);
        this.binding = onboardingBinding;
        this.state = onboardingState;
        this.activity = newOnboardingActivity;
        this.duration = j;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        NewOnboardingActivity newOnboardingActivity = this.activity;
        return new ButtonTextCoroutine(this.duration, this.binding, newOnboardingActivity, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh copy and runs its body at once. The body never suspends, so Unit
        // is returned directly.
        ButtonTextCoroutine buttonTextCoroutine = (ButtonTextCoroutine) create((CoroutineScopeHolder) obj, (ContinuationHandle) obj2);
        UnitResult unitResult = UnitResult.VALUE;
        buttonTextCoroutine.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspendState coroutineSuspendState = CoroutineSuspendState.COROUTINE_SUSPENDED;
        ResultUtils.checkResult(obj);
        OnboardingBinding onboardingBinding = this.binding;
        Number buttonTextRes = this.state.buttonTextRes;
        String str;
        // A null buttonTextRes gives an empty label, so the previous step's text never carries
        // over.
        if (buttonTextRes == null || (str = this.activity.getString(buttonTextRes.intValue())) == null) {
            str = "";
        }
        ((PrismaCheckButton) onboardingBinding.actionButton).setText(str);
        ((PrismaCheckButton) onboardingBinding.actionButton).animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(this.duration).start();
        return UnitResult.VALUE;
    }
}
