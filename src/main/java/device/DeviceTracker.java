package device;

import android.app.Application;

import prefs.PreferenceCache;

/**
 * The application and the preference cache a promo interactor reads the device's state from.
 */
public final class DeviceTracker {
    public final Application application;
    public final PreferenceCache prefs;

    public DeviceTracker(Application application, PreferenceCache prefs) {
        this.application = application;
        this.prefs = prefs;
    }
}
