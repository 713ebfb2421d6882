/*
 * Converts an event's parameter map into a JSONObject through the single shared INSTANCE, skipping
 * the reserved keys and any value that is neither a String nor a Long. Checked exceptions from
 * JSONObject.put go through rethrow, so toJson declares none.
 */
package com.seltatia.analytics.event.serialize;

import com.seltatia.analytics.params.EventParams;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;

public final class EventJson {
    public static final EventJson INSTANCE = new EventJson();
    private static final HashSet<String> reservedKeys = new HashSet<>(Arrays.asList("uuid", "recorded_at", "app_id"));

    private EventJson() {
    }

    public final JSONObject toJson(EventParams event) {
        try {
            JSONObject json = new JSONObject();
            // The raw entry forces a cast of the key, which holds because getParams is typed
            // Map<String, Object>.
            for (Map.Entry map : event.getParams().entrySet()) {
                String key = (String) map.getKey();
                Object value = map.getValue();
                if (!reservedKeys.contains(key)) {
                    if (value instanceof String) {
                        json.put(key, value);
                    } else if (value instanceof Long) {
                        // The Long is unboxed so the put(String, long) overload stores a JSON
                        // number.
                        json.put(key, ((Number) value).longValue());
                    }
                }
            }
            return json;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
