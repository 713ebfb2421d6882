/*
 * Reports that a comment was sent, as the event comment_sent.
 */
package com.seltatia.analytics.events.comments;

import com.seltatia.analytics.events.SocialEvent;

public class CommentSentEvent extends SocialEvent {
    public CommentSentEvent() {
        super("comment_sent");
    }
}
