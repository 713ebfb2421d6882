/*
 * Animator listener that, when an animation starts, makes one view of the editor binding visible
 * and picks that view by the mode fixed at construction. Only the start callback is overridden, so
 * every other animation event goes to BaseAnimatorListener.
 */
package app.editor.actions2;

import android.animation.Animator;
import android.widget.LinearLayout;

import android.widget.TextView;

import app.animation.BaseAnimatorListener;
import app.media.AppUtils;
import S3.ActivityEditorBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the adjustment reset text (mode 0) or the top icons (any other mode)
 * when an animation starts.
 */
public final class AdjustmentFadeListener extends BaseAnimatorListener {
    /**
     * Only 0 is tested, so any other value, negative ones included, selects the top icons.
     */
    public final int mode;
    public final ActivityEditorBinding binding;

    public AdjustmentFadeListener(ActivityEditorBinding binding, int mode) {
        super(0);
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ActivityEditorBinding binding = this.binding;
        // Both branches null-check the animator first, so a null animation throws before any view
        // changes.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                TextView tvAdjustmentReset = binding.tvReset;
                Intrinsics.checkNotNullExpressionValue(tvAdjustmentReset, "tvAdjustmentReset");
                AppUtils.showView(tvAdjustmentReset);
                break;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                LinearLayout vgTopIcons = binding.vgTopIcons;
                Intrinsics.checkNotNullExpressionValue(vgTopIcons, "vgTopIcons");
                AppUtils.showView(vgTopIcons);
                break;
        }
    }
}
