/*
 * Reports a tap on the comments refresh, as the event comments_refresh_tap.
 */
package com.seltatia.analytics.events.comments;

import com.seltatia.analytics.events.SocialEvent;

public class CommentsRefreshClickedEvent extends SocialEvent {
    public CommentsRefreshClickedEvent() {
        super("comments_refresh_tap");
    }
}
