/*
 * Converts an event's parameter map into an Android Bundle, skipping the reserved keys and keeping
 * only String and Long values; values of any other type are silently left out.
 */
package com.seltatia.analytics.event.serialize;

import android.os.Bundle;

import com.seltatia.analytics.params.EventParams;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class BundleEventSerializer {
    /**
     * Keys never copied into a Bundle; EventJson keeps its own set with the same three keys.
     */
    private static final Set<String> reservedKeys = new HashSet<>(Arrays.asList("uuid", "recorded_at", "app_id"));

    public static Bundle toBundle(EventParams event) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : event.getParams().entrySet()) {
            if (reservedKeys.contains(entry.getKey())) {
                continue;
            }
            if (entry.getValue() instanceof String) {
                bundle.putString(entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() instanceof Long) {
                bundle.putLong(entry.getKey(), (Long) entry.getValue());
            }
        }
        return bundle;
    }
}
