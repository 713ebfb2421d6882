/*
 * Forwards analytics events to the Facebook app-events logger. The constructor creates a logger
 * for the context and stores data processing options in the Facebook SDK's shared preferences.
 * track turns the event's String and Long properties into a Bundle and logs it under the event
 * name.
 */
package analytics.destinations;

import android.content.Context;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.api.EventDestination;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import analytics.events.DependencyProvider;

public final class FacebookDestination implements EventDestination {
    public final AppEventsLogger logger;
    public final String name;

    public FacebookDestination(Context context) {
        this.logger = AppEventsLogger.newLogger(context);
        this.name = "facebook";
        // The stored value is the JSON text
        // {"data_processing_options":["LDU"],"data_processing_options_country":0,"data_processing_options_state":0}.
        String[] processingOptions = {"LDU"};
        // The options are written only while the crash shield has not disabled FacebookSdk.
        if (!CrashShieldHandler.isObjectCrashing(FacebookSdk.class)) {
            try {
                JSONObject options = new JSONObject();
                options.put("data_processing_options", new JSONArray(Arrays.asList(processingOptions)));
                options.put("data_processing_options_country", 0);
                options.put("data_processing_options_state", 0);
                // The options are written straight to the SDK's
                // "com.facebook.sdk.DataProcessingOptions" preferences in private mode (0). apply
                // saves them asynchronously.
                FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.DataProcessingOptions", 0).edit().putString("data_processing_options", options.toString()).apply();
            } catch (JSONException ignored) {
            } catch (Throwable throwable) {
                // Any other throwable is handed to CrashShieldHandler under FacebookSdk.class, so
                // construction still completes and the logger stays usable.
                CrashShieldHandler.handleThrowable(throwable, FacebookSdk.class);
            }
        }
    }

    @Override
    public final void track(DependencyProvider dependencyProvider, List list) {
        String eventName = (String) dependencyProvider.owner;
        Bundle bundle = new Bundle();
        for (Map.Entry entry : (Set<Map.Entry>) ((ConcurrentHashMap) dependencyProvider.third).entrySet()) {
            // Keys in ReservedEventKeys.excludedKeys are skipped, and only String and Long values
            // are copied. For example, a Double property is dropped.
            if (!ReservedEventKeys.excludedKeys.contains(entry.getKey())) {
                Object value = entry.getValue();
                if (value instanceof String) {
                    bundle.putString((String) entry.getKey(), (String) value);
                } else {
                    if (value instanceof Long) {
                        bundle.putLong((String) entry.getKey(), ((Long) value).longValue());
                    }
                }
            }
        }
        this.logger.logEvent(eventName, bundle);
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
