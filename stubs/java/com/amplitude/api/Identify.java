// Stand-in for Amplitude (not served by the registries here): user properties to set in one identify call.
package com.amplitude.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Identify {
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public Identify set(String property, String value) { return put(property, value); }

    public Identify set(String property, boolean value) { return put(property, value); }

    public Identify set(String property, long value) { return put(property, value); }

    public Identify set(String property, int value) { return put(property, value); }

    public Identify set(String property, double value) { return put(property, value); }

    /**
     * Keeps a flat map of values, where the SDK's Identify records each set as a $set operation.
     */
    private Identify put(String property, Object value) {
        properties.put(property, value);
        return this;
    }

    public Map<String, Object> getProperties() {
        return Collections.unmodifiableMap(properties);
    }
}
