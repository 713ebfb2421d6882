/*
 * An Amplitude destination on the "amplitude" client instance, with its server URL and API key
 * read from string resources.
 */
package analytics.destinations;

import com.seltatia.R;
import android.content.Context;

import prefs.PreferenceCache;
import app.signin.AuthGateway;
import device.DeviceInformationProvider;

public final class AmplitudeDestinationFactory extends AmplitudeDestination {

    /**
     * This is static so it can run inside the super(...) argument list, before the instance
     * exists.
     */
    private static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public AmplitudeDestinationFactory(Context context, AuthGateway authGateway, PreferenceCache preferenceCache, DeviceInformationProvider deviceInformationProvider) {
        super("amplitude", getString(context, R.string.amplitudeServerUrl), getString(context, R.string.amplitudeApiKey), context, deviceInformationProvider, authGateway, preferenceCache);
    }
}
