/*
 * Mutable, thread-safe bag of event parameters; the put methods ignore null values, which
 * ConcurrentHashMap would reject.
 */
package com.seltatia.analytics.params;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EventParams {
    private final Map<String, Object> params = new ConcurrentHashMap<>();

    /**
     * Returns the live map, so callers and serializers see later puts.
     */
    public final Map<String, Object> getParams() {
        return this.params;
    }

    public final void putLong(String key, Long value) {
        if (value != null) {
            this.params.put(key, value);
        }
    }

    public final void putString(String key, String value) {
        if (value != null) {
            this.params.put(key, value);
        }
    }
}
