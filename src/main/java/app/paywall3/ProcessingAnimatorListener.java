/*
 * Drives the paywall's reveal after its processing stage through animator callbacks on the owning
 * fragment's binding. A kind 0 listener shows the background and subscription gradient when its
 * animation starts. When that animation ends, and only while the fragment is still added, it hides
 * the processing group and starts a 300 ms set that slides the content container and title up
 * while fading the content in. That set carries a kind 1 listener, which makes the content and
 * title visible at its start and leaves the end to the base listener.
 */
package app.paywall3;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.animation.BaseAnimatorListener;
import app.media.AppUtils;
import app.onboarding.binding.FragmentPaywallBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ProcessingAnimatorListener extends BaseAnimatorListener {

    /**
     * 0 for the processing animation's listener, 1 for the entrance set's; any other value acts
     * like 1.
     */
    public final int kind;
    public final PaywallFragment owner;

    public ProcessingAnimatorListener(PaywallFragment owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator it) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "animation");
                FragmentPaywallBinding binding = owner.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    ImageView background = binding.ivBackground;
                    Intrinsics.checkNotNullExpressionValue(background, "ivBackground");
                    // Both views are made visible as soon as the kind 0 animation starts.
                    AppUtils.showView(background);
                    binding = owner.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        View gradient = binding.vSubscriptionGradient;
                        Intrinsics.checkNotNullExpressionValue(gradient, "vSubscriptionGradient");
                        AppUtils.showView(gradient);
                        break;
                    }
                }
            default:
                Intrinsics.checkNotNullParameter(it, "animation");
                binding = owner.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    LinearLayout contentContainer = binding.vContentContainer;
                    Intrinsics.checkNotNullExpressionValue(contentContainer, "vContentContainer");
                    AppUtils.showView(contentContainer);
                    binding = owner.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        TextView title = binding.vSubscriptionTitle;
                        Intrinsics.checkNotNullExpressionValue(title, "vSubscriptionTitle");
                        AppUtils.showView(title);
                        break;
                    }
                }
        }
    }

    @Override
    public void onAnimationEnd(Animator it) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "animation");
                // A fragment that is no longer added skips the whole reveal, so this branch never
                // reads the binding of a detached fragment.
                if (owner.isAdded()) {
                    FragmentPaywallBinding binding = owner.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    View processing = binding.vgProcessing;
                    Intrinsics.checkNotNullExpressionValue(processing, "vgProcessing");
                    // GONE removes the processing group from layout as well as from view.
                    processing.setVisibility(View.GONE);
                    AnimatorSet set = new AnimatorSet();
                    binding = owner.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // Content and title each slide up 300 px to their resting place while
                    // vContentContainer fades in, all within one set.
                    ObjectAnimator contentSlide = ObjectAnimator.ofFloat(binding.vContentContainer, "translationY", 300.0F, 0.0F);
                    AnimatorSet.Builder builder = set.play(contentSlide);
                    binding = owner.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.vContentContainer, "alpha", 0.0F, 1.0F);
                    // with() starts the fade together with the content slide; the title slide is
                    // attached the same way below.
                    AnimatorSet.Builder fadeBuilder = builder.with(animator);
                    binding = owner.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        animator = ObjectAnimator.ofFloat(binding.vSubscriptionTitle, "translationY", 300.0F, 0.0F);
                        fadeBuilder.with(animator);
                        // Its kind 1 branch shows the content and title when this set starts, so
                        // they appear at their 300 px offset and then slide in.
                        set.addListener(new ProcessingAnimatorListener(this.owner, 1));
                        set.setDuration(300L);
                        // Duration and interpolator apply to all three animators; a decelerate
                        // factor of 1.5 eases out more sharply than the default of 1.
                        set.setInterpolator(new DecelerateInterpolator(1.5F));
                        set.start();
                        break;
                    }
                }
                break;
            default:
                // Kind 1 does nothing extra at the end and leaves it to the base listener.
                super.onAnimationEnd(it);
                break;
        }
    }
}
