/*
 * Carries the nineteen views of the dynamic offer layout as final fields, in the order the paywall
 * fragment looks them up, so the fragment can fill them by name instead of by id. The constructor
 * only copies its arguments; it performs no lookup and no null check. A caller that finds a view
 * missing must therefore deal with that before constructing.
 */
package app.onboarding.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatia.widgets.progress.PrismaProgressView;

/**
 * Views of the dynamic offer (layout_paywall2_editor), in app.paywall2.PaywallFragment's lookup order.
 * thirdLabel and fourthLabel are the minutes and seconds of the countdown inside the two badges.
 */
public final class OfferBinding {
    public final FrameLayout root;
    public final TextView title;
    public final TextView subtitle;
    public final TextView captionText;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final ImageView icon;
    public final ImageView closeButton;
    /**
     * firstBadge is typed as LinearLayout while secondBadge is only a View, so layout-specific
     * calls such as adding children are available on the first badge alone.
     */
    public final LinearLayout firstBadge;
    /**
     * vGradient is an ImageView here, so image calls can be made on it directly without a cast.
     */
    public final ImageView vGradient;
    public final View secondBadge;
    public final LinearLayout bottomBlock;
    public final PrismaProgressView vProgressBar;
    public final TextView actionText;
    public final TextView footerText;
    public final LinearLayout middleBlock;
    public final LinearLayout vContent;

    /**
     * Each argument fills the field of the same position. Since most parameters share the type
     * TextView, swapping two of them still compiles but silently binds text to the wrong view.
     * Callers must therefore keep this exact order.
     */
    public OfferBinding(FrameLayout root, TextView title, TextView subtitle, TextView captionText, TextView firstLabel,
            TextView secondLabel, TextView thirdLabel, TextView fourthLabel, ImageView icon, ImageView closeButton,
            LinearLayout firstBadge, ImageView vGradient, View secondBadge, LinearLayout bottomBlock,
            PrismaProgressView vProgressBar, TextView actionText, TextView footerText, LinearLayout middleBlock,
            LinearLayout vContent) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.captionText = captionText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.icon = icon;
        this.closeButton = closeButton;
        this.firstBadge = firstBadge;
        this.vGradient = vGradient;
        this.secondBadge = secondBadge;
        this.bottomBlock = bottomBlock;
        this.vProgressBar = vProgressBar;
        this.actionText = actionText;
        this.footerText = footerText;
        this.middleBlock = middleBlock;
        this.vContent = vContent;
    }
}
