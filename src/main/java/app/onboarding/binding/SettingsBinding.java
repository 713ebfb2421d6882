/*
 * Holds the thirty-three views of the settings screen as final public fields, filled once by the
 * constructor in the order the inflater passes them. Nothing is looked up, checked or stored
 * beyond the view references. The class only gives the screen typed access to its toggles, text
 * rows, offer block, profile area, toolbar and subscription progress, so all screen state lives in
 * the views themselves.
 */
package app.onboarding.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seltatia.widgets.progress.PrismaProgressView;

/**
 * Holds the views of the settings screen (layout settings_activity), in the order its inflater passes them.
 */
public final class SettingsBinding {
    public final LinearLayout root;
    /**
     * The four SwitchCompat fields are the screen's toggles. This class keeps no copy of their
     * checked state, so reading a toggle means asking the view itself.
     */
    public final SwitchCompat vEmailNotificationSwitch;
    public final SwitchCompat vSaveUploadPhotoSwitch;
    public final SwitchCompat vOnlineProcessingSwitch;
    public final SwitchCompat vSaveOriginalSwitch;
    public final TextView vCopyright;
    /**
     * offerButton and offerTitle are typed as AppCompatTextView while expiryText and offerSubtitle
     * are plain TextView. A caller building this binding must supply views of those exact types in
     * those positions.
     */
    public final AppCompatTextView offerButton;
    public final TextView expiryText;
    public final TextView offerSubtitle;
    public final AppCompatTextView offerTitle;
    public final TextView vDeviceInfo;
    public final TextView vVersion;
    public final TextView vEmail;
    /**
     * The email notification row is reached through three fields: the row container, its divider
     * and its title, plus the switch held above. Changing one of these views leaves the others as
     * they were.
     */
    public final RelativeLayout vEmailNotification;
    public final View vEmailNotificationDivider;
    public final TextView vEmailNotificationTitle;
    public final TextView vHelp;
    public final TextView vFeedback;
    public final TextView vLoginProvider;
    public final TextView vManageSubscription;
    public final ConstraintLayout vProfile;
    public final TextView vRateApp;
    public final TextView vRestorePurchases;
    public final TextView vSettingsWhatsNew;
    public final TextView vShareApp;
    public final TextView vSignInOut;
    public final TextView vSubscriptionPlan;
    public final TextView vSubscriptionPlanCaption;
    public final PrismaProgressView vSubscriptionProgress;
    /**
     * toolbar is the androidx.appcompat Toolbar rather than the framework one, so it fits
     * AppCompat's setSupportActionBar and not the platform's setActionBar.
     */
    public final Toolbar toolbar;
    public final TextView vTerms;
    public final FrameLayout vgManageData;
    public final LinearLayout vgOffer;

    /**
     * Arguments map one to one onto fields in declaration order. With thirty-three parameters,
     * many of them TextView, a swapped pair compiles and silently binds the wrong row, so the
     * inflater's call must follow this order exactly.
     */
    public SettingsBinding(LinearLayout root, SwitchCompat vEmailNotificationSwitch, SwitchCompat vSaveUploadPhotoSwitch,
            SwitchCompat vOnlineProcessingSwitch, SwitchCompat vSaveOriginalSwitch, TextView vCopyright,
            AppCompatTextView offerButton, TextView expiryText, TextView offerSubtitle, AppCompatTextView offerTitle,
            TextView vDeviceInfo, TextView vVersion, TextView vEmail, RelativeLayout vEmailNotification,
            View vEmailNotificationDivider, TextView vEmailNotificationTitle, TextView vHelp, TextView vFeedback,
            TextView vLoginProvider, TextView vManageSubscription, ConstraintLayout vProfile, TextView vRateApp,
            TextView vRestorePurchases, TextView vSettingsWhatsNew, TextView vShareApp, TextView vSignInOut,
            TextView vSubscriptionPlan, TextView vSubscriptionPlanCaption, PrismaProgressView vSubscriptionProgress,
            Toolbar toolbar, TextView vTerms, FrameLayout vgManageData, LinearLayout vgOffer) {
        this.root = root;
        this.vEmailNotificationSwitch = vEmailNotificationSwitch;
        this.vSaveUploadPhotoSwitch = vSaveUploadPhotoSwitch;
        this.vOnlineProcessingSwitch = vOnlineProcessingSwitch;
        this.vSaveOriginalSwitch = vSaveOriginalSwitch;
        this.vCopyright = vCopyright;
        this.offerButton = offerButton;
        this.expiryText = expiryText;
        this.offerSubtitle = offerSubtitle;
        this.offerTitle = offerTitle;
        this.vDeviceInfo = vDeviceInfo;
        this.vVersion = vVersion;
        this.vEmail = vEmail;
        this.vEmailNotification = vEmailNotification;
        this.vEmailNotificationDivider = vEmailNotificationDivider;
        this.vEmailNotificationTitle = vEmailNotificationTitle;
        this.vHelp = vHelp;
        this.vFeedback = vFeedback;
        this.vLoginProvider = vLoginProvider;
        this.vManageSubscription = vManageSubscription;
        this.vProfile = vProfile;
        this.vRateApp = vRateApp;
        this.vRestorePurchases = vRestorePurchases;
        this.vSettingsWhatsNew = vSettingsWhatsNew;
        this.vShareApp = vShareApp;
        this.vSignInOut = vSignInOut;
        this.vSubscriptionPlan = vSubscriptionPlan;
        this.vSubscriptionPlanCaption = vSubscriptionPlanCaption;
        this.vSubscriptionProgress = vSubscriptionProgress;
        this.toolbar = toolbar;
        this.vTerms = vTerms;
        this.vgManageData = vgManageData;
        this.vgOffer = vgOffer;
    }
}
