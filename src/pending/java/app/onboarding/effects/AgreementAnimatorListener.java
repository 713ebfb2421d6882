/*
 * An animator listener that shows or hides the onboarding agreement text and refreshes the page
 * indicator around an animation, based on OnboardingState.showAgreement. animationType 0 handles
 * the agreement text. At start it makes the text visible at zero alpha when the agreement is
 * shown. At end it hides the text completely when the agreement is not shown. Any other type only
 * requests a layout of the page indicator at start, when the agreement is hidden, and leaves the
 * end to the base listener.
 */
package app.onboarding.effects;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import animators.BaseAnimatorListener;
import app.onboarding.binding.OnboardingBinding;
import kotlin.jvm.internal.Intrinsics;
import app.media.AppUtils;

import com.seltatia.onboarding.pageindicator.CircleLinePageIndicator;

public final class AgreementAnimatorListener extends BaseAnimatorListener {
    public final int animationType;
    public final OnboardingBinding binding;
    public final OnboardingState state;

    public AgreementAnimatorListener(OnboardingState onboardingState, OnboardingBinding onboardingBinding, int i) {
        super(1);
        this.animationType = i;
        this.state = onboardingState;
        this.binding = onboardingBinding;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.animationType) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                // When showAgreement is false, the text is set to alpha 0 and to visibility 8
                // (GONE), so it stops taking layout space. When it is true, the end leaves the
                // text as the animation left it.
                if (!this.state.showAgreement) {
                    OnboardingBinding onboardingBinding = this.binding;
                    onboardingBinding.startAgreementText.setAlpha(0.0f);
                    View view = onboardingBinding.startAgreementText;
                    Intrinsics.checkNotNullExpressionValue(view, "tvStartAgreement");
                    view.setVisibility(8);
                    return;
                }
                return;
            default:
                // Types other than 0 take no action of their own at end.
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        int i = this.animationType;
        OnboardingBinding onboardingBinding = this.binding;
        OnboardingState onboardingState = this.state;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                // The text is made visible before the animation runs, but at alpha 0, so an alpha
                // animation on it starts from fully transparent.
                if (onboardingState.showAgreement) {
                    TextView textView = onboardingBinding.startAgreementText;
                    Intrinsics.checkNotNullExpressionValue(textView, "tvStartAgreement");
                    AppUtils.showView(textView);
                    onboardingBinding.startAgreementText.setAlpha(0.0f);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                // The page indicator is cast to CircleLinePageIndicator, which matches bindings
                // built with the image-button constructor. A layout pass is requested only while
                // the agreement is hidden.
                if (!onboardingState.showAgreement) {
                    ((CircleLinePageIndicator) onboardingBinding.pageIndicator).requestLayout();
                    return;
                }
                return;
        }
    }
}
