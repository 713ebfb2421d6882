package device;

import android.content.Context;

import prefs.PreferenceCache;

/**
 * The device's stored app info: the context and the preference cache it is read from.
 */
public final class UserInfo {
    public final Context context;
    public final PreferenceCache preferenceCache;

    public UserInfo(Context context, PreferenceCache preferenceCache) {
        this.context = context;
        this.preferenceCache = preferenceCache;
    }
}
