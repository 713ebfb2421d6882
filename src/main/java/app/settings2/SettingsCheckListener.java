/*
 * Routes a settings switch change to one of three actions, chosen by the mode fixed at
 * construction. It reads services and the coroutine scope from the held SettingsActivity. Each
 * action gets the checked value unchanged, and nothing is kept between calls.
 */
package app.settings2;

import android.widget.CompoundButton;

import app.parcel.DisableFlagEmitter;
import app.parcel.OnlineProcessingSettings;
import com.seltatia.settings.ui.SettingsActivity;
import launcher.CoroutineLauncher;

/** Checked-change listener shared by several settings switches; the mode picks the switch. */
public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;
    /**
     * Selects the branch in onCheckedChanged. Only 0 and 1 are matched exactly; every other value,
     * such as 2, goes to the default branch.
     */
    public final int mode;

    public SettingsCheckListener(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Mode 0 launches SyncProfileCoroutine, 1 switches online processing, other modes store the save-original-photos flag.
        SettingsActivity settingsActivity = this.activity;
        switch (this.mode) {
            case 0: {
                CoroutineLauncher.launch(settingsActivity, null, (scope, continuation) -> SyncProfileCoroutineKt.syncProfileCoroutine(settingsActivity, isChecked, continuation), 3);
                return;
            }
            case 1: {
                // Turning online processing on takes effect at once with no dialog. Only turning
                // it off asks first, passing SettingsActionHandler modes 0 and 1 as the dialog's
                // last two callbacks.
                if (isChecked) {
                    settingsActivity.getConfigService().setOnlineProcessing(true);
                    return;
                } else {
                    settingsActivity.showConfirmDialog(2131886625, 2131886624, 2131886623, 2131886619, 2131886622, 2131886621, 2131886620, new SettingsActionHandler(settingsActivity, 0), new SettingsActionHandler(settingsActivity, 1));
                    return;
                }
            }
            default: {
                OnlineProcessingSettings configService = settingsActivity.getConfigService();
                // The flag is written to the cache synchronously before the DisableFlagEmitter
                // coroutine is launched, so the stored value is already updated when that work
                // begins.
                configService.cache.putBoolean("save_original_photos", isChecked);
                CoroutineLauncher.launch(configService, null, new DisableFlagEmitter(configService, isChecked, null), 3);
                return;
            }
        }
    }
}
