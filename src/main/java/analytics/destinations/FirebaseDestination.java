/*
 * Sends analytics events to Firebase Analytics. The constructor initializes the default
 * FirebaseApp when none is registered yet. It then sets user properties for device id, storage
 * volume, removable SD card, install time and account id, plus attribution status and geozone when
 * they are stored and not blank. track logs each event under its name, with properties converted
 * by BundleMapper.
 */
package analytics.destinations;

import android.content.Context;
import android.os.Environment;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import analytics.api.EventDestination;
import analytics.events.DependencyProvider;
import prefs.PreferenceCache;
import app.signin.AuthGateway;
import app.signin.AuthSessionStore;
import device.DeviceInformationProvider;
import device.info.InstallInfo;
import device.info.InstallTimeInfo;

public final class FirebaseDestination implements EventDestination {
    public final FirebaseAnalytics analytics;

    public FirebaseDestination(Context context, DeviceInformationProvider deviceInformationProvider, InstallInfo installInfo, AuthGateway authGateway, PreferenceCache preferenceCache) {
        // Firebase is initialized only when no app is registered, so building this destination
        // again does not initialize it twice.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context);
        }
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        this.analytics = instance;
        this.analytics.setUserProperty("device_id", deviceInformationProvider.getDeviceId());
        // User properties take strings, so numbers and booleans go through String.valueOf. For
        // example, false is stored as "false".
        this.analytics.setUserProperty("storage_volume", String.valueOf(DeviceInformationProvider.getStorageVolume()));
        // sd_card is "true" only when external storage is both mounted and removable.
        this.analytics.setUserProperty("sd_card", String.valueOf(Environment.getExternalStorageState().equals("mounted") && Environment.isExternalStorageRemovable()));
        // installInfo must be an InstallTimeInfo and authGateway an AuthSessionStore, or these
        // casts throw ClassCastException.
        this.analytics.setUserProperty("new_user_time", String.valueOf(((InstallTimeInfo) installInfo).getInstallTime()));
        String accountId = ((AuthSessionStore) authGateway).getUserId();
        // An empty user id turns into null here and then into a single space below, so account_id
        // is set to a non-empty value. For example, "" becomes null and then " ".
        if (!(accountId.length() > 0)) {
            accountId = null;
        }
        if (accountId == null) {
            accountId = " ";
        }
        this.analytics.setUserProperty("account_id", accountId);
        // A missing attribution_status preference reads as "" and is then treated as blank.
        String attributionStatus = preferenceCache.getPreferences().getString("attribution_status", "");
        if (attributionStatus == null) {
            attributionStatus = "";
        }
        // Attribution status is set only when StringsKt.isBlank is false for it. Otherwise the property is
        // not touched.
        if (!(!kotlin.text.StringsKt.isBlank((CharSequence) attributionStatus))) {
            attributionStatus = null;
        }
        if (attributionStatus != null) {
            this.analytics.setUserProperty("attribution_status", attributionStatus);
        }
        String string = preferenceCache.getPreferences().getString("geozone", "");
        if (string == null) {
            string = "";
        }
        // The preference key "geozone" is set under the name "geozone_by_installs", and only when
        // StringsKt.isBlank is false for it.
        String geozone = !kotlin.text.StringsKt.isBlank((CharSequence) string) ? string : null;
        if (geozone != null) {
            this.analytics.setUserProperty("geozone_by_installs", geozone);
        }
    }

    @Override
    public final void track(DependencyProvider dependencyProvider, List list) {
        // Any Exception from the casts, from building the Bundle or from logEvent is swallowed, so
        // it does not reach the caller.
        try {
            this.analytics.logEvent((String) dependencyProvider.owner, BundleMapper.toBundle(dependencyProvider));
        } catch (Exception ignored) {
        }
    }

    @Override
    public final String getName() {
        return "firebase";
    }
}
