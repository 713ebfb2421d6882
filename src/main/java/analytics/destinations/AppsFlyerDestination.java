/*
 * Forwards analytics events to AppsFlyer. The constructor configures the shared AppsFlyerLib
 * singleton with the dev key and attribution listener, sets the OneLink custom domain, sets the
 * device id as the customer user id and then starts it. track copies the event's String and Long
 * properties into a map and logs it under the event name, with the stored context.
 */
package analytics.destinations;

import com.seltatia.R;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import analytics.api.EventDestination;
import analytics.events.AttributionListener;
import analytics.events.DependencyProvider;
import device.DeviceInformationProvider;

public final class AppsFlyerDestination implements EventDestination {
    public final Context context;
    public final AppsFlyerLib appsFlyer;
    public final String name;

    public AppsFlyerDestination(Context context, DeviceInformationProvider deviceInformationProvider, AttributionListener attributionListener) {
        this.context = context;
        AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();
        appsFlyerLib.init(context.getString(R.string.appsFlyerDevKey), attributionListener, context);
        appsFlyerLib.setOneLinkCustomDomain(context.getString(R.string.appsFlyerOneLink));
        appsFlyerLib.setCustomerUserId(deviceInformationProvider.getDeviceId());
        appsFlyerLib.start(context);
        // getInstance returns the same singleton that was configured above, so this field refers
        // to the started library.
        this.appsFlyer = AppsFlyerLib.getInstance();
        this.name = "appsflyer";
    }

    @Override
    public final void track(DependencyProvider dependencyProvider, List list) {
        String eventName = (String) dependencyProvider.owner;
        HashMap<String, Object> hashMap = new HashMap<>();
        // The properties are read from the event's third field, which must be a ConcurrentHashMap
        // with String keys, or the casts throw.
        for (Map.Entry entry : (Set<Map.Entry>) ((ConcurrentHashMap) dependencyProvider.third).entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // Keys in EventKeys.excludedKeys are dropped, and so is any value that is not a String
            // or a Long. For example, {"screen":"home","count":3L,"ratio":0.5,"uuid":"x"} sends
            // only screen and count.
            if (!EventKeys.excludedKeys.contains(key)) {
                if (value instanceof String) {
                    hashMap.put(key, value);
                } else {
                    if (value instanceof Long) {
                        hashMap.put(key, value);
                    }
                }
            }
        }
        this.appsFlyer.logEvent(this.context, eventName, hashMap);
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
