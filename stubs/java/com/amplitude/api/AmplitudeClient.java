// Stand-in for Amplitude (not served by the registries here): keeps the logged events and user properties in memory; nothing is sent.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AmplitudeClient {
    /** One logged event. */
    public static final class Event {
        public final String type;
        public final JSONObject properties;
        public final boolean outOfSession;

        Event(String type, JSONObject properties, boolean outOfSession) {
            this.type = type;
            this.properties = properties;
            this.outOfSession = outOfSession;
        }
    }

    private final String instanceName;
    private final List<Event> events = new ArrayList<>();
    private final Map<String, Object> userProperties = new LinkedHashMap<>();
    private String apiKey;
    private String userId;
    private String deviceId;
    private String serverUrl;

    AmplitudeClient(String instanceName) {
        this.instanceName = instanceName;
    }

    public synchronized AmplitudeClient initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    /**
     * Does nothing here, where the Amplitude SDK registers activity lifecycle callbacks to track
     * sessions.
     */
    public AmplitudeClient enableForegroundTracking(Application app) {
        return this;
    }

    public synchronized AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized AmplitudeClient setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public synchronized String getDeviceId() {
        return deviceId;
    }

    public synchronized AmplitudeClient setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
        logEvent(eventType, eventProperties, false);
    }

    /**
     * Only appends to the in-memory list that getLoggedEvents copies; the Amplitude SDK would
     * queue the event for upload.
     */
    public synchronized void logEvent(String eventType, JSONObject eventProperties, boolean outOfSession) {
        events.add(new Event(eventType, eventProperties, outOfSession));
    }

    public synchronized void identify(Identify identify) {
        userProperties.putAll(identify.getProperties());
    }

    /** Work queued for the logging thread; here it runs at once on the caller's thread. */
    protected void runOnLogThread(Runnable r) {
        r.run();
    }

    public synchronized List<Event> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public synchronized Map<String, Object> getUserProperties() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(userProperties));
    }
}
