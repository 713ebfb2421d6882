/*
 * Holds the nine popup views, each passed in already resolved, since this binding looks nothing up
 * itself. The inflate method hands the context and popup view to BindingLambda and casts what
 * invoke returns, so that path must yield a PopupBinding or the cast throws ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.seltatia.widgets.popup.PopupImageView;

import app.ui.actions.BindingLambda;

/**
 * Views of the popup layout (view_popup), in the order BindingLambda's popup kind looks them up.
 */
public final class PopupBinding {
    public final MotionLayout motionLayout;
    public final FrameLayout contentView;
    public final View infoBackground;
    public final ImageView closeButton;
    public final TextView titleView;
    public final PopupImageView iconView;
    public final View infoShadow;
    public final View outerTouchArea;
    public final TextView messageView;

    /**
     * Public so the inflating path can build the binding from views it has found. No argument is
     * checked for null here.
     */
    public PopupBinding(MotionLayout motionLayout, FrameLayout contentView, View infoBackground, ImageView closeButton,
                        TextView titleView, PopupImageView iconView, View infoShadow, View outerTouchArea, TextView messageView) {
        this.motionLayout = motionLayout;
        this.contentView = contentView;
        this.infoBackground = infoBackground;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.iconView = iconView;
        this.infoShadow = infoShadow;
        this.outerTouchArea = outerTouchArea;
        this.messageView = messageView;
    }

    /**
     * The motion layout given first to the constructor serves as the root.
     */
    public MotionLayout getRoot() {
        return motionLayout;
    }

    /** Inflates view_popup into the popup view and adds it (BindingLambda's popup kind). */
    public static PopupBinding inflate(LayoutInflater inflater, ViewGroup popupView) {
        // The inflater is used only for its context, and no attach flag exists, unlike the other
        // bindings.
        return (PopupBinding) new BindingLambda(inflater.getContext(), 16, popupView).invoke();
    }
}
