/*
 * Animator listener that, when an animation ends, hides the overlap tool container, also hides its
 * icons container when showIcons is true, and then runs the callback. It reverses what
 * OverlapToolShowListener does at the start, given the same binding and flag.
 */
package app.editor.actions2;

import android.animation.Animator;
import android.widget.FrameLayout;

import app.animation.BaseAnimatorListener;
import kotlin.jvm.functions.Function0;
import app.media.AppUtils;
import S3.ActivityEditorBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the overlap tool views when an animation ends and then runs the callback.
 */
public final class OverlapToolHideListener extends BaseAnimatorListener {
    public final ActivityEditorBinding binding;
    public final Function0 onFinished;
    /**
     * Here it decides whether the icons container is hidden as well.
     */
    public final boolean showIcons;

    public OverlapToolHideListener(ActivityEditorBinding binding, boolean showIcons, Function0 onFinished) {
        super(0);
        this.binding = binding;
        this.showIcons = showIcons;
        this.onFinished = onFinished;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        ActivityEditorBinding binding = this.binding;
        FrameLayout vOverlapTool = binding.vOverlapToolContainer;
        Intrinsics.checkNotNullExpressionValue(vOverlapTool, "vOverlapTool");
        AppUtils.setGone(vOverlapTool);
        if (showIcons) {
            FrameLayout vOverlapToolIcons = binding.vOverlapToolIconsContainer;
            Intrinsics.checkNotNullExpressionValue(vOverlapToolIcons, "vOverlapToolIcons");
            AppUtils.setGone(vOverlapToolIcons);
        }
        // Runs only after the views are gone, so the callback sees their final visibility.
        onFinished.invoke();
    }
}
