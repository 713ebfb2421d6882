package com.seltatia.analytics.events;

import analytics.destinations.DestinationNames;
import app.analytics.ObjectHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * An analytics event of the social screens, sent by name with its params to the default destinations.
 */
public abstract class SocialEvent {
    private final String name;
    public final Map<String, Object> params = new HashMap<>();

    protected SocialEvent(String name) {
        this.name = name;
    }

    public void send() {
        new ObjectHolder(name, params, DestinationNames.DEFAULT, 0).sendAnalyticsEvent();
    }
}
