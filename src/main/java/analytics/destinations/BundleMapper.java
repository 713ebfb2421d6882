/*
 * Converts an event's property map into an Android Bundle, for destinations that log Bundles.
 */
package analytics.destinations;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import analytics.events.DependencyProvider;

public abstract class BundleMapper {
    /**
     * Keys that are never copied into the Bundle.
     */
    public static final HashSet<String> excludedKeys = new HashSet<>(Arrays.asList("uuid", "recorded_at", "app_id"));

    public static Bundle toBundle(DependencyProvider dependencyProvider) {
        Bundle bundle = new Bundle();
        // Only String and Long values are copied, through putString and putLong, and other types
        // are left out. For example, {"plan":"pro","price":499L,"uuid":"u1"} yields a Bundle with
        // plan and price.
        for (Map.Entry entry : (Set<Map.Entry>) ((ConcurrentHashMap) dependencyProvider.third).entrySet()) {
            if (!excludedKeys.contains(entry.getKey())) {
                Object value = entry.getValue();
                if (value instanceof String) {
                    bundle.putString((String) entry.getKey(), (String) value);
                } else if (value instanceof Long) {
                    bundle.putLong((String) entry.getKey(), ((Long) value).longValue());
                }
            }
        }
        return bundle;
    }
}
