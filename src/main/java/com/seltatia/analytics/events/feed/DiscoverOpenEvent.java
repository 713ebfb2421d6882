/*
 * Reports that Discover was opened, as the event discover_open.
 */
package com.seltatia.analytics.events.feed;

import com.seltatia.analytics.events.SocialEvent;

public class DiscoverOpenEvent extends SocialEvent {
    public DiscoverOpenEvent() {
        super("discover_open");
    }
}
