/*
 * Reports that the feed was viewed, as the event feed_view.
 */
package com.seltatia.analytics.events.feed;

import com.seltatia.analytics.events.SocialEvent;

public class FeedViewEvent extends SocialEvent {
    public FeedViewEvent() {
        super("feed_view");
    }
}
