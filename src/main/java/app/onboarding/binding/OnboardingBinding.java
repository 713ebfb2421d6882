/*
 * Holds the views of the onboarding screen and builds them from an inflated layout. bind looks up
 * twelve children of the root one at a time, with each lookup nested inside the success of the one
 * before. On the first miss it drops out and throws an exception naming that child's resource. Two
 * constructors fill the same fields. The one bind uses takes text views, a progress view and a
 * texture view. The other takes image views, a check button, card views and a page indicator. So a
 * field's runtime type depends on which constructor ran.
 */
package app.onboarding.binding;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seltatia.ext.widget.PrismaCheckButton;
import com.seltatia.onboarding.pageindicator.CircleLinePageIndicator;
import com.seltatia.widgets.progress.PrismaProgressView;

import androidx.viewbinding.ViewBindings;

public final class OnboardingBinding {
    /**
     * Declared as View because it receives a TextView from the first constructor and a
     * PrismaCheckButton from the second. ButtonTextCoroutine casts it to PrismaCheckButton, which
     * matches only the second constructor.
     */
    public final View actionButton;
    public final CardView cardView;
    public final View dividerView;
    public final ImageView logoImage;
    /**
     * A TextView from the first constructor or an AppCompatImageView from the second, so only View
     * methods apply without a check.
     */
    public final View nextIcon;
    /**
     * Gets a PrismaProgressView from the first constructor and a CircleLinePageIndicator from the
     * second. AgreementAnimatorListener casts it to the latter.
     */
    public final View pageIndicator;
    /**
     * Gets a LinearLayout from the first constructor and a CardView from the second.
     * CardRotateCoroutine casts it to CardView.
     */
    public final ViewGroup progressCard;
    public final ConstraintLayout rootLayout;
    public final View skipIcon;
    public final TextView startAgreementText;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Gets a TextureView from the first constructor and a ConstraintLayout from the second, hence
     * the View type.
     */
    public final View videoView;

    /**
     * Takes the views in the order bind finds them, with the bound root as rootLayout.
     */
    public OnboardingBinding(ConstraintLayout rootLayout, ImageView logoImage, TextView startAgreementText, TextView subtitleText, TextView titleText, TextView skipIcon, View dividerView, TextView nextIcon, CardView cardView, LinearLayout progressCard, PrismaProgressView pageIndicator, TextView actionButton, TextureView videoView) {
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.startAgreementText = startAgreementText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.skipIcon = skipIcon;
        this.dividerView = dividerView;
        this.nextIcon = nextIcon;
        this.cardView = cardView;
        this.progressCard = progressCard;
        this.pageIndicator = pageIndicator;
        this.actionButton = actionButton;
        this.videoView = videoView;
    }

    /**
     * Image-button set: skip and next are image views, actionButton is a PrismaCheckButton,
     * progressCard is a CardView and videoView is a ConstraintLayout. The parameter order differs
     * from the first constructor.
     */
    public OnboardingBinding(ConstraintLayout rootLayout, AppCompatImageView logoImage, AppCompatImageView skipIcon, AppCompatImageView nextIcon, PrismaCheckButton actionButton, TextView startAgreementText, TextView subtitleText, TextView titleText, View dividerView, CardView cardView, CardView progressCard, CircleLinePageIndicator pageIndicator, ConstraintLayout videoView) {
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.skipIcon = skipIcon;
        this.nextIcon = nextIcon;
        this.actionButton = actionButton;
        this.startAgreementText = startAgreementText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.cardView = cardView;
        this.progressCard = progressCard;
        this.pageIndicator = pageIndicator;
        this.videoView = videoView;
    }

    // Looks up every required child view; a missing one is reported by its resource name.
    public static OnboardingBinding bind(View view) {
        // i always holds the ID of the lookup in progress, so the code after the nested checks can
        // report exactly the view that was missing.
        int i = 2131296548;
        ImageView logoImage = (ImageView) ViewBindings.findChildViewById(view, 2131296548);
        // Each null check guards the next lookup. The first missing view ends the chain with i
        // still set to its ID. A view found with an unexpected type throws ClassCastException at
        // its cast instead.
        if (logoImage != null) {
            i = 2131296920;
            TextView startAgreementText = (TextView) ViewBindings.findChildViewById(view, 2131296920);
            if (startAgreementText != null) {
                i = 2131296940;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131296940);
                if (subtitleText != null) {
                    i = 2131296943;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131296943);
                    if (titleText != null) {
                        i = 2131296985;
                        TextView skipIcon = (TextView) ViewBindings.findChildViewById(view, 2131296985);
                        if (skipIcon != null) {
                            i = 2131297016;
                            View dividerView = ViewBindings.findChildViewById(view, 2131297016);
                            if (dividerView != null) {
                                i = 2131297089;
                                TextView nextIcon = (TextView) ViewBindings.findChildViewById(view, 2131297089);
                                if (nextIcon != null) {
                                    i = 2131297094;
                                    CardView cardView = (CardView) ViewBindings.findChildViewById(view, 2131297094);
                                    if (cardView != null) {
                                        i = 2131297095;
                                        LinearLayout progressCard = (LinearLayout) ViewBindings.findChildViewById(view, 2131297095);
                                        if (progressCard != null) {
                                            i = 2131297096;
                                            PrismaProgressView pageIndicator = (PrismaProgressView) ViewBindings.findChildViewById(view, 2131297096);
                                            if (pageIndicator != null) {
                                                i = 2131297189;
                                                TextView actionButton = (TextView) ViewBindings.findChildViewById(view, 2131297189);
                                                if (actionButton != null) {
                                                    i = 2131297190;
                                                    TextureView videoView = (TextureView) ViewBindings.findChildViewById(view, 2131297190);
                                                    if (videoView != null) {
                                                        // All twelve children were found. The root itself is
                                                        // cast to ConstraintLayout and becomes rootLayout.
                                                        return new OnboardingBinding((ConstraintLayout) view, logoImage, startAgreementText, subtitleText,
                                                                titleText, skipIcon, dividerView, nextIcon, cardView, progressCard, pageIndicator,
                                                                actionButton, videoView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the fifth lookup misses, i
        // holds the fifth ID, and getResourceName turns it into the full resource name used in the
        // message.
        String resourceName = view.getResources().getResourceName(i);
        // The missing view is reported as a NullPointerException whose message ends with that
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
