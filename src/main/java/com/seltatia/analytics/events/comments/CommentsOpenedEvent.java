/*
 * Reports that the comments were opened, as the event comments_open.
 */
package com.seltatia.analytics.events.comments;

import com.seltatia.analytics.events.SocialEvent;

public class CommentsOpenedEvent extends SocialEvent {
    public CommentsOpenedEvent() {
        super("comments_open");
    }
}
