package app.editor.actions2;

import android.animation.Animator;
import android.view.View;

import app.animation.BaseAnimatorListener;
import kotlin.jvm.functions.Function0;
import S3.ActivityEditorBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hides a view when an animation ends and then runs the callback.
 * Mode 0 hides the adjustment reset text, mode 1 the top icons, any other mode the loading view.
 */
public final class FadeOutListener extends BaseAnimatorListener {
    public final Function0 onFinished;
    public final Object target;
    public final int mode;

    /**
     * target must suit the mode: ActivityEditorBinding for modes 0 and 1, a d_2 for any other; the wrong
     * type throws ClassCastException when the animation ends.
     */
    public FadeOutListener(Object target, Function0 onFinished, int mode) {
        super(0);
        this.mode = mode;
        this.target = target;
        this.onFinished = onFinished;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        int mode = this.mode;
        Function0 onFinished = this.onFinished;
        Object target = this.target;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                View tvAdjustmentReset = ((ActivityEditorBinding) target).tvReset;
                Intrinsics.checkNotNullExpressionValue(tvAdjustmentReset, "tvAdjustmentReset");
                // 8 is View.GONE, so the text stops taking layout space before the callback runs.
                tvAdjustmentReset.setVisibility(View.GONE);
                // In every mode the callback runs only after its view is hidden.
                onFinished.invoke();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(animation, "animation");
                View vgTopIcons = ((ActivityEditorBinding) target).vgTopIcons;
                Intrinsics.checkNotNullExpressionValue(vgTopIcons, "vgTopIcons");
                vgTopIcons.setVisibility(View.GONE);
                onFinished.invoke();
                break;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                // Only this branch calls the base handler, and it does so before the loading view
                // is hidden.
                super.onAnimationEnd(animation);
                ActivityEditorBinding binding = (ActivityEditorBinding) ((com.facebook.d_2) target).i;
                // A null value is reported as an uninitialized binding property before any view is
                // touched.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View vgLoading = binding.vgPreview;
                Intrinsics.checkNotNullExpressionValue(vgLoading, "vgLoading");
                vgLoading.setVisibility(View.GONE);
                onFinished.invoke();
                break;
        }
    }
}
