/*
 * Handles clicks on onboarding controls for NewOnboardingActivity. It picks its behavior by
 * actionType and reads the activity's current OnboardingState. Type 0 moves to the next step only
 * when the state does not advance on its button and the activity's isAnimating flag is set. Any
 * other type also acts only while isAnimating is set. It then either advances, or runs the state's
 * onToggle callback and applies a copy of the latest state with isChecked flipped.
 */
package app.onboarding.effects;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.seltatia.onboarding.newer.NewOnboardingActivity;

public final class OnboardingClickListener implements View.OnClickListener {
    public final int actionType;
    public final NewOnboardingActivity activity;

    public OnboardingClickListener(NewOnboardingActivity newOnboardingActivity, int i) {
        this.actionType = i;
        this.activity = newOnboardingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionType;
        NewOnboardingActivity newOnboardingActivity = this.activity;
        switch (i) {
            case 0:
                // state must be initialised before any click is handled; otherwise
                // Intrinsics.throwUninitializedPropertyAccessException is reached.
                OnboardingState onboardingState = newOnboardingActivity.state;
                if (onboardingState == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("state");
                    throw null;
                }
                // For example, with advancesOnButton false and isAnimating true, the click calls
                // goToNextStep. With advancesOnButton true, this type does nothing.
                if (!onboardingState.advancesOnButton && newOnboardingActivity.isAnimating) {
                    newOnboardingActivity.goToNextStep();
                    return;
                }
                return;
            default:
                // For this type, a click while isAnimating is false is ignored entirely.
                if (newOnboardingActivity.isAnimating) {
                    OnboardingState currentState = newOnboardingActivity.state;
                    if (currentState == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("state");
                        throw null;
                    }
                    // A state that advances on its button skips the toggle. The click moves on,
                    // and isChecked stays as it was.
                    if (currentState.advancesOnButton) {
                        newOnboardingActivity.goToNextStep();
                        return;
                    }
                    // The state is read again after onToggle, instead of reusing currentState, so
                    // the flip is based on whatever state is current once the callback returns.
                    currentState.onToggle.invoke();
                    OnboardingState latestState = newOnboardingActivity.state;
                    if (latestState != null) {
                        // copy of the state with the checked flag flipped
                        newOnboardingActivity.applyState(OnboardingState.copy(latestState, 0, !latestState.isChecked, 64511));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("state");
                        throw null;
                    }
                }
                return;
        }
    }
}
