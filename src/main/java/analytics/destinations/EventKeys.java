/*
 * Event property keys that AppsFlyerDestination drops before it logs an event.
 */
package analytics.destinations;

import java.util.Arrays;
import java.util.HashSet;

public abstract class EventKeys {
    public static final HashSet<String> excludedKeys = new HashSet<>(Arrays.asList("uuid", "recorded_at", "app_id"));
}
