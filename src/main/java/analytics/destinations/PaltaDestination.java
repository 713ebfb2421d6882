/*
 * An Amplitude destination on a separate "palta" client instance, with its own server URL and API
 * key from string resources. getName still reports "amplitude", inherited from the parent.
 */
package analytics.destinations;

import com.seltatia.R;
import android.content.Context;

import prefs.PreferenceCache;
import app.signin.AuthGateway;
import device.DeviceInformationProvider;

public final class PaltaDestination extends AmplitudeDestination {

    /**
     * This is static so it can run inside the super(...) argument list.
     */
    private static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public PaltaDestination(Context context, AuthGateway authGateway, PreferenceCache preferenceCache, DeviceInformationProvider deviceInformationProvider) {
        super("palta", getString(context, R.string.paltaServerUrl), getString(context, R.string.paltaApiKey), context, deviceInformationProvider, authGateway, preferenceCache);
    }
}
