/*
 * Finishes a popup's exit animation. When the animator ends, the popup is marked non-dismissible,
 * the listener is detached from the popup's property animator, the view is hidden with makeGone
 * and its vertical translation is reset. The index fixed at construction picks the variant:
 * indices 0 and 2 do only that, while index 1 and any other value also make the info shadow
 * visible.
 */
package app.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.seltatia.widgets.popup.PopupView;

public final class PopupAnimatorListener extends AnimatorListenerAdapter {
    public final int index;
    public final PopupView popup;

    public PopupAnimatorListener(PopupView popupView, int i) {
        super();
        this.index = i;
        this.popup = popupView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.index;
        PopupView popupView = this.popup;
        switch (i) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
                popupView.dismissible = false;
                // Clearing the listener keeps this callback from firing again when a later
                // animation runs through the same view animator.
                popupView.animate().setListener(null);
                com.seltatia.ext.ViewExtensions.makeGone(popupView);
                // Translation returns to 0 only after the view is gone, so the jump is never seen
                // and the next show starts from rest.
                popupView.setTranslationY(0.0f);
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
                popupView.dismissible = false;
                popupView.animate().setListener(null);
                com.seltatia.ext.ViewExtensions.makeGone(popupView);
                // The shadow is reached through the popup's binding and is shown only after the
                // popup itself is gone.
                View view = PopupView.bindingOf(popupView).infoShadow;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "vInfoShadow");
                com.seltatia.ext.ViewExtensions.makeVisible(view);
                popupView.setTranslationY(0.0f);
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
                popupView.dismissible = false;
                popupView.animate().setListener(null);
                com.seltatia.ext.ViewExtensions.makeGone(popupView);
                popupView.setTranslationY(0.0f);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
                popupView.dismissible = false;
                popupView.animate().setListener(null);
                com.seltatia.ext.ViewExtensions.makeGone(popupView);
                View view2 = PopupView.bindingOf(popupView).infoShadow;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "vInfoShadow");
                com.seltatia.ext.ViewExtensions.makeVisible(view2);
                popupView.setTranslationY(0.0f);
                return;
        }
    }
}
