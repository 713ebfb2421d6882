/*
 * Sends analytics events to an Amplitude client instance chosen by name, with its own server URL
 * and API key. The constructor initializes that client, turns on foreground tracking, sets the
 * device id as the user id, points the client at the given server and then passes it to
 * AppUtils.initAuthGateway. track logs each event under its name, with the properties that
 * EventJsonMapper converts to JSON. Subclasses supply the instance name, URL and key.
 */
package analytics.destinations;

import android.app.Application;
import android.content.Context;

import com.amplitude.api.AmplitudeClient;

import java.util.List;

import analytics.api.EventDestination;
import analytics.events.DependencyProvider;
import app.media.AppUtils;
import prefs.PreferenceCache;
import app.signin.AuthGateway;
import device.DeviceInformationProvider;

public abstract class AmplitudeDestination implements EventDestination {
    public final AmplitudeClient client;
    public final String name;

    public AmplitudeDestination(String amplitudeInstanceName, String serverUrl, String apiKey, Context context, DeviceInformationProvider deviceInformationProvider, AuthGateway authGateway, PreferenceCache preferenceCache) {
        this.client = com.amplitude.api.Amplitude.getInstance(amplitudeInstanceName);
        // The context is cast to Application for foreground tracking, so a context that is not the
        // Application object makes this constructor throw ClassCastException.
        this.client.initialize(context, apiKey).enableForegroundTracking((Application) context);
        this.client.setUserId(deviceInformationProvider.getDeviceId());
        this.client.setServerUrl(serverUrl);
        AppUtils.initAuthGateway(this.client, deviceInformationProvider, preferenceCache, authGateway);
        // The name is "amplitude" for every subclass, whatever instance name was passed in.
        this.name = "amplitude";
    }

    @Override
    public final void track(DependencyProvider dependencyProvider, List list) {
        // When the destination list holds the marker "AMPLITUDE_OUT_OF_SESSION", the event is
        // logged with the out-of-session flag set to true. Otherwise the two-argument logEvent is
        // used.
        if (list.contains("AMPLITUDE_OUT_OF_SESSION")) {
            this.client.logEvent((String) dependencyProvider.owner, EventJsonMapper.toJson(dependencyProvider), true);
        } else {
            this.client.logEvent((String) dependencyProvider.owner, EventJsonMapper.toJson(dependencyProvider));
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
