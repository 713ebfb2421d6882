// Stand-in for Amplitude (not served by the registries here): one client per instance name.
package com.amplitude.api;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Amplitude {
    private static final Map<String, AmplitudeClient> CLIENTS = new HashMap<>();

    private Amplitude() {}

    public static AmplitudeClient getInstance() {
        return getInstance(null);
    }

    /** A null or empty name is the default instance; names are not case-sensitive. */
    public static synchronized AmplitudeClient getInstance(String instanceName) {
        String key = instanceName == null || instanceName.isEmpty() ? "$default_instance" : instanceName.toLowerCase(Locale.ROOT);
        AmplitudeClient client = CLIENTS.get(key);
        if (client == null) {
            client = new AmplitudeClient(key);
            CLIENTS.put(key, client);
        }
        return client;
    }
}
