package com.seltatia.analytics.events.comments;

import com.seltatia.analytics.events.SocialEvent;

/**
 * What the user did with a comment that failed to send.
 */
public class PendingCommentActionEvent extends SocialEvent {
    public enum Action { RESEND, DELETE }

    public PendingCommentActionEvent(Action action) {
        super("pending_comment_action");
        params.put("action", action.name().toLowerCase(java.util.Locale.ROOT));
    }
}
