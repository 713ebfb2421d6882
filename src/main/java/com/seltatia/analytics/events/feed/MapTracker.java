package com.seltatia.analytics.events.feed;

import com.seltatia.analytics.events.SocialEvent;

/**
 * The likes map was opened.
 */
public class MapTracker extends SocialEvent {
    public MapTracker() {
        super("likes_map_open");
    }
}
