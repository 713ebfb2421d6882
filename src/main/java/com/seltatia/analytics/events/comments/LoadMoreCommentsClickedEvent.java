/*
 * Reports a tap on loading more comments, as the event comments_load_more_tap.
 */
package com.seltatia.analytics.events.comments;

import com.seltatia.analytics.events.SocialEvent;

public class LoadMoreCommentsClickedEvent extends SocialEvent {
    public LoadMoreCommentsClickedEvent() {
        super("comments_load_more_tap");
    }
}
