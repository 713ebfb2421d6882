// Stand-in for AppsFlyer (not served by the registries here): keeps logged events locally and gives a locally generated id; no attribution can be had here, so start() reports the conversion data as failed.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    /** One logged event. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> values;

        Event(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }
    }

    private final List<Event> events = new ArrayList<>();
    private AppsFlyerConversionListener conversionListener;
    private String customerUserId;
    private String uid;

    private AppsFlyerLib() {}

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * The dev key and context are ignored here, unlike AppsFlyer, which uses the dev key to reach
     * its servers; only the listener is kept.
     */
    public synchronized AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.conversionListener = listener;
        return this;
    }

    public void setOneLinkCustomDomain(String... domains) {
    }

    public synchronized void setCustomerUserId(String id) {
        this.customerUserId = id;
    }

    public void start(Context context) {
        AppsFlyerConversionListener listener;
        synchronized (this) {
            listener = conversionListener;
        }
        if (listener != null) listener.onConversionDataFail("attribution is not available here");
    }

    public synchronized void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        // Events are only kept in memory, unlike AppsFlyer, which sends them to its servers.
        events.add(new Event(eventName, eventValues == null ? Collections.emptyMap() : new HashMap<>(eventValues)));
    }

    /** Made once per install and kept in the app's preferences. */
    public synchronized String getAppsFlyerUID(Context context) {
        if (uid == null) {
            SharedPreferences prefs = context.getSharedPreferences("appsflyer_stand_in", Context.MODE_PRIVATE);
            uid = prefs.getString("uid", null);
            if (uid == null) {
                uid = System.currentTimeMillis() + "-" + Math.abs(UUID.randomUUID().getLeastSignificantBits());
                prefs.edit().putString("uid", uid).apply();
            }
        }
        return uid;
    }

    public synchronized List<Event> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
