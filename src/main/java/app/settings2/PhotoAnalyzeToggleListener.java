package app.settings2;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import analytics.destinations.DestinationNames;
import app.analytics.ObjectHolder;
import kotlin.Unit;
import app.signin.ActionFactory;
import app.ui.actions.BindingLambda;
import com.google.android.gms.internal.firebase_perf.F_2;
import com.seltatia.settings.ui.SettingsActivity;
import textutil.Strings;

import java.util.Locale;

/** Photo-analyze switch: turning it on logs the modal and shows the ask-save-photo dialog; turning it off shows a confirm dialog. */
public final class PhotoAnalyzeToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;

    /**
     * Turning the switch on opens the ask-save-photo dialog. Turning it off opens a confirm
     * dialog.
     */
    public PhotoAnalyzeToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsActivity settingsActivity = this.activity;
        if (isChecked) {
            Locale locale = Locale.US;
            // Lowercasing with Locale.US keeps the value "settings" on every device locale; some
            // locales lowercase "I" differently.
            new ObjectHolder("photo_analyze_modal_show", F_2.p("source", Strings.toLowerCase(locale, "US", "SETTINGS", locale, "toLowerCase(...)")), DestinationNames.firebaseFacebookAmplitudeList, 8).sendAnalyticsEvent();
            FragmentActivity fragmentActivity = settingsActivity;
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            // The dialog is shown through the activity's support fragment manager. Dismissing it
            // without an answer turns the switch back off without firing this listener.
            ActionFactory.showAskSavePhotoDialog(supportFragmentManager, () -> {
                buttonView.setOnCheckedChangeListener(null);
                buttonView.setChecked(false);
                buttonView.setOnCheckedChangeListener(this);
                return Unit.INSTANCE;
            }, result -> Unit.INSTANCE);
        } else {
            // Turning off is only a request. The switch stays unchecked until the dialog lambdas
            // act, and the confirm path gets this listener.
            SettingsActivity dialogOwner = this.activity;
            SettingsActionHandler negativeAction = new SettingsActionHandler(dialogOwner, 2);
            BindingLambda positiveAction = new BindingLambda(dialogOwner, 9, this);
            dialogOwner.showConfirmDialog(2131886423, 2131886422, 2131886421, 2131886417, 2131886420, 2131886419, 2131886418, negativeAction, positiveAction);
        }
    }
}
