/*
 * Holds the timer paywall's root and 17 child views, all handed in by the caller. Unlike the other
 * bindings, it neither inflates nor looks up anything, so it checks nothing: a null argument is
 * stored as it is and fails only when used.
 */
package app.onboarding.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.seltatia.widgets.progress.PrismaProgressView;

/**
 * Views of the onboarding countdown paywall (fragment_timer), in app.onboarding.PaywallFragment's lookup order.
 */
public final class FragmentTimerBinding {
    public final FrameLayout root;
    public final TextView headerText;
    public final TextView firstLabel;
    public final TextView priceText;
    public final TextView discountText;
    public final TextView ctaText;
    public final TextView secondLabel;
    public final ImageView topImage;
    public final AppCompatImageView closeButton;
    public final LinearLayout firstBox;
    public final ImageView vGradient;
    /**
     * secondBox is typed as a plain View, so only View methods are available through it without a
     * cast.
     */
    public final View secondBox;
    public final LinearLayout purchaseButton;
    public final PrismaProgressView vProgressBar;
    public final TextView minutesView;
    public final TextView secondsView;
    public final LinearLayout boxesRow;
    public final LinearLayout vContent;

    /**
     * Parameters follow the field order. Many share the type TextView, such as headerText through
     * secondLabel, minutesView and secondsView. Two of them swapped would still compile but would
     * bind the wrong views.
     */
    public FragmentTimerBinding(FrameLayout root, TextView headerText, TextView firstLabel, TextView priceText,
            TextView discountText, TextView ctaText, TextView secondLabel, ImageView topImage,
            AppCompatImageView closeButton, LinearLayout firstBox, ImageView vGradient, View secondBox,
            LinearLayout purchaseButton, PrismaProgressView vProgressBar, TextView minutesView, TextView secondsView,
            LinearLayout boxesRow, LinearLayout vContent) {
        this.root = root;
        this.headerText = headerText;
        this.firstLabel = firstLabel;
        this.priceText = priceText;
        this.discountText = discountText;
        this.ctaText = ctaText;
        this.secondLabel = secondLabel;
        this.topImage = topImage;
        this.closeButton = closeButton;
        this.firstBox = firstBox;
        this.vGradient = vGradient;
        this.secondBox = secondBox;
        this.purchaseButton = purchaseButton;
        this.vProgressBar = vProgressBar;
        this.minutesView = minutesView;
        this.secondsView = secondsView;
        this.boxesRow = boxesRow;
        // Every field is final and set only here, so the view references never change for the life
        // of this binding.
        this.vContent = vContent;
    }
}
