/*
 * Layout-change callback that slides a PopupView into place once its size is known. The only
 * constructor sets kind to 1, so a listener built here runs the popup branch. That branch counts
 * the message lines, picks the start offset from the content's dismissible flag, animates the
 * popup up to translation 0 and unregisters itself after the first call.
 */
package app.tabs;

import android.content.Context;
import android.view.View;

import app.popup.PopupContent;
import com.seltatia.widgets.popup.PopupView;
import dimens.PointMath;
import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class PopupLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final View view;
    public final Object state;

    public PopupLayoutListener(PopupView view, PopupContent state) {
        this.kind = 1;
        this.view = view;
        this.state = state;
    }

    @Override
    public final void onLayoutChange(View view, int n, int n2, int n3, int n4, int n5, int n6, int n7, int n8) {
        int n9 = this.kind;
        switch (n9) {
            case 0:
                // Value 0 is View.VISIBLE, so the view is handed to the tab view only while
                // visible.
                if (this.view.getVisibility() == 0) {
                    ((BaseTabView)this.state).addTabView(this.view);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(view, "v");
                final PopupView popupView = (PopupView)this.view;
                // Read inside the layout callback because the line count and the background height
                // are only known after layout.
                boolean multiline = PopupView.bindingOf(popupView).messageView.getLineCount() > 1;
                final PopupContent content = (PopupContent)this.state;
                popupView.setupTransition(multiline, content.isDismissible());
                if (content.isDismissible()) {
                    // A dismissible popup starts one background height below its place; a
                    // non-dismissible one starts at the offset PointMath.dpToPx gives for 64.
                    popupView.setTranslationY(PopupView.bindingOf(popupView).infoBackground.getHeight());
                    View shadow = PopupView.bindingOf(popupView).infoShadow;
                    Intrinsics.checkNotNullExpressionValue(shadow, "vInfoShadow");
                    com.seltatia.ext.ViewExtensions.makeGone(shadow);
                }
                else {
                    Context context = popupView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    popupView.setTranslationY(PointMath.dpToPx(context, 64));
                }
                com.seltatia.ext.ViewExtensions.makeVisible(popupView);
                popupView.animate().translationY(0.0f).setDuration(200L).setListener(new AnimatorListenerAdapter() {
                    // Once in place, the popup can be dismissed as its content allows.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        popupView.animate().setListener(null);
                        popupView.dismissible = content.isDismissible();
                    }
                }).start();
                // Removing the listener makes the slide-in run once; later layout passes leave the
                // popup where it is.
                view.removeOnLayoutChangeListener(this);
                break;
        }
    }
}
