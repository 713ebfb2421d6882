/*
 * Animator listener that, when an animation starts, shows the overlap tool container and, if
 * showIcons is set, its icons container too. OverlapToolHideListener undoes this at the end.
 */
package app.editor.actions2;

import android.animation.Animator;
import android.widget.FrameLayout;

import app.animation.BaseAnimatorListener;
import app.media.AppUtils;
import S3.ActivityEditorBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the overlap tool views when an animation starts.
 */
public final class OverlapToolShowListener extends BaseAnimatorListener {
    public final ActivityEditorBinding binding;
    public final boolean showIcons;

    public OverlapToolShowListener(ActivityEditorBinding binding, boolean showIcons) {
        super(0);
        this.binding = binding;
        this.showIcons = showIcons;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // A null animator throws here before any view is shown.
        Intrinsics.checkNotNullParameter(animation, "animation");
        ActivityEditorBinding binding = this.binding;
        FrameLayout vOverlapTool = binding.vOverlapToolContainer;
        Intrinsics.checkNotNullExpressionValue(vOverlapTool, "vOverlapTool");
        AppUtils.showView(vOverlapTool);
        // With showIcons false, only the tool container is shown and the icons container keeps its
        // current visibility.
        if (showIcons) {
            FrameLayout vOverlapToolIcons = binding.vOverlapToolIconsContainer;
            Intrinsics.checkNotNullExpressionValue(vOverlapToolIcons, "vOverlapToolIcons");
            AppUtils.showView(vOverlapToolIcons);
        }
    }
}
