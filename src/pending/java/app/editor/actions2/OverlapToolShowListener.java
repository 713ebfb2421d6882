package app.editor.actions2;

import android.animation.Animator;
import android.widget.FrameLayout;

import app.animation.BaseAnimatorListener;
import app.media.AppUtils;
import app.onboarding.binding.EditorBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the overlap tool views when an animation starts.
 */
public final class OverlapToolShowListener extends BaseAnimatorListener {
    public final EditorBinding binding;
    /**
     * When false, vOverlapToolIcons keeps its visibility and only vOverlapTool is shown.
     */
    public final boolean showIcons;

    public OverlapToolShowListener(EditorBinding binding, boolean showIcons) {
        super(0);
        this.binding = binding;
        this.showIcons = showIcons;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        EditorBinding binding = this.binding;
        FrameLayout vOverlapTool = binding.vOverlapTool;
        Intrinsics.checkNotNullExpressionValue(vOverlapTool, "vOverlapTool");
        // Shown at animation start so the tool is visible while it animates in;
        // OverlapToolHideListener hides it again at the end.
        AppUtils.showView(vOverlapTool);
        if (showIcons) {
            FrameLayout vOverlapToolIcons = binding.vOverlapToolIcons;
            Intrinsics.checkNotNullExpressionValue(vOverlapToolIcons, "vOverlapToolIcons");
            AppUtils.showView(vOverlapToolIcons);
        }
    }
}
