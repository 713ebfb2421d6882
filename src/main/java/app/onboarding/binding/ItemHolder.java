/*
 * Bundles the views of either onboarding paywall layout together with kind, which tells callers
 * which of the two layouts they came from. One filling routine can then serve both layouts. The
 * public constructor only copies what it is given into final fields; it looks nothing up and
 * checks nothing, so any argument the caller passes as null stays null.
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
 * Views of the onboarding paywall dialogs: kind 0 is onboarding_fragment (OnboardingFragment),
 * kind 1 is fragment_onboarding_3 (OnboardingFragment2). Both layouts have the same slots.
 */
public final class ItemHolder {
    public final FrameLayout rootView;
    public final ImageView background;
    public final TextView vTitle;
    public final TextView vDisclaimer;
    public final TextView vDisclaimer2;
    public final TextView vText3;
    public final TextView vButton;
    public final AppCompatImageView vClose;
    public final LinearLayout vContentContainer;
    public final View vGradient;
    public final TextView vLogin;
    public final PrismaProgressView vProgress;
    /**
     * vRoot is a separate argument from rootView; the constructor does not require them to be the
     * same view.
     */
    public final FrameLayout vRoot;
    /**
     * kind is stored exactly as passed and never validated here, so values other than the two
     * documented ones are accepted without error.
     */
    public final int kind;

    public ItemHolder(FrameLayout rootView, ImageView background, TextView vTitle, TextView vDisclaimer,
            TextView vDisclaimer2, TextView vText3, TextView vButton, AppCompatImageView vClose,
            LinearLayout vContentContainer, View vGradient, TextView vLogin, PrismaProgressView vProgress,
            FrameLayout vRoot, int kind) {
        this.rootView = rootView;
        this.background = background;
        this.vTitle = vTitle;
        this.vDisclaimer = vDisclaimer;
        this.vDisclaimer2 = vDisclaimer2;
        this.vText3 = vText3;
        this.vButton = vButton;
        this.vClose = vClose;
        this.vContentContainer = vContentContainer;
        this.vGradient = vGradient;
        this.vLogin = vLogin;
        this.vProgress = vProgress;
        this.vRoot = vRoot;
        this.kind = kind;
    }
}
