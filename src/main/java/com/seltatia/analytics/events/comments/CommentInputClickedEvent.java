/*
 * Reports a tap on the comment input as the event comment_input_tap.
 */
package com.seltatia.analytics.events.comments;

import com.seltatia.analytics.events.SocialEvent;

public class CommentInputClickedEvent extends SocialEvent {
    public CommentInputClickedEvent() {
        super("comment_input_tap");
    }
}
