/*
 * Animator listener that hides or shows the style list and top icons of the editor binding, then
 * calls the static d_2.a with the matching flag. Mode 0 acts only when the animation ends and mode
 * 1 only when it starts. All other callbacks and modes go to BaseAnimatorListener.
 */
package app.editor.actions2;

import android.animation.Animator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.BaseAnimatorListener;
import app.media.AppUtils;
import S3.ActivityEditorBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Style list animation listener (multi-mode)
 * Mode 0: onAnimationEnd - hides the style list and tool icons, then passes false to com.facebook.d_2.a
 * Mode 1: onAnimationStart - shows the style list and tool icons, then passes true to com.facebook.d_2.a
 */
public final class StyleListAnimationListener extends BaseAnimatorListener {
    public final ActivityEditorBinding binding;
    public final com.facebook.d_2 facebookView;
    /**
     * Any value other than 0 or 1 makes this listener add nothing to the base class.
     */
    public final int mode;

    public StyleListAnimationListener(ActivityEditorBinding binding, com.facebook.d_2 facebookView, int mode) {
        super(0);
        this.mode = mode;
        this.binding = binding;
        this.facebookView = facebookView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                // Both views are hidden before d_2.a receives false, so it runs with the list and
                // icons already gone.
                View rvStyles = this.binding.rvStyles;
                Intrinsics.checkNotNullExpressionValue(rvStyles, "rvStyles");
                rvStyles.setVisibility(View.GONE);
                // Hidden with setVisibility(GONE) directly, while the start branch uses
                // AppUtils.showView.
                View vToolIcons = this.binding.vgTopIcons;
                Intrinsics.checkNotNullExpressionValue(vToolIcons, "vToolIcons");
                vToolIcons.setVisibility(View.GONE);
                com.facebook.d_2.a(facebookView, false);
                break;
            default:
                super.onAnimationEnd(animation);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (this.mode) {
            case 1:
                Intrinsics.checkNotNullParameter(animation, "animation");
                // The views are shown first and d_2.a is called last, the same order as in the
                // hide branch.
                RecyclerView rvStyles = this.binding.rvStyles;
                Intrinsics.checkNotNullExpressionValue(rvStyles, "rvStyles");
                AppUtils.showView(rvStyles);
                View vToolIcons = this.binding.vgTopIcons;
                Intrinsics.checkNotNullExpressionValue(vToolIcons, "vToolIcons");
                AppUtils.showView(vToolIcons);
                com.facebook.d_2.a(facebookView, true);
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }
}
