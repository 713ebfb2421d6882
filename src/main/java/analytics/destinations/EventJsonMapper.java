/*
 * Converts an event's property map into a JSONObject for the Amplitude destination. It keeps only
 * String and Long values and leaves out the keys in excludedKeys.
 */
package analytics.destinations;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import analytics.events.DependencyProvider;

public abstract class EventJsonMapper {
    public static final HashSet<String> excludedKeys = new HashSet<>(Arrays.asList("uuid", "recorded_at", "app_id"));

    public static JSONObject toJson(DependencyProvider dependencyProvider) {
        // Any throwable raised while the object is built, including the checked JSONException that
        // put declares, is rethrown unchanged through sneakyThrow, so toJson needs no throws
        // clause.
        try {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((ConcurrentHashMap) dependencyProvider.third).entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                if (!excludedKeys.contains(key)) {
                    if (value instanceof String) {
                        jsonObject.put(key, value);
                    } else if (value instanceof Long) {
                        // Long values go through the long overload of put, so they are stored as
                        // numbers.
                        jsonObject.put(key, ((Number) value).longValue());
                    }
                }
            }
            return jsonObject;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler treat the throw as unchecked, while at runtime
        // the original throwable propagates. The return type only lets callers write "throw
        // sneakyThrow(...)", because the method never returns.
        throw (T) thrown;
    }
}
