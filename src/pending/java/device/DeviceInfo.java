package device;

import android.content.Context;

import java.util.Locale;

/**
 * The application context and the user's language, as sent with analytics events.
 */
public final class DeviceInfo {
    public final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
