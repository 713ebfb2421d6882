package com.seltatia.feed.newpost.upload;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.seltatia.feed.model.FeedPost;

/**
 * The new post being uploaded, for the feed's upload card: its state goes to the relay the feed watches.
 */
public class NewPostManager {
    private final BehaviorRelay<NewPost> updates;
    private NewPost current;
    private boolean dismissed;

    public NewPostManager(BehaviorRelay<NewPost> updates) {
        this.updates = updates;
    }

    public synchronized void sending() {
        dismissed = false;
        set(NewPost.empty());
    }

    public synchronized void published(FeedPost post) {
        set(new NewPost(NewPost.State.PUBLISHED, post));
    }

    public synchronized void failed() {
        set(new NewPost(NewPost.State.FAILED, null));
    }

    private void set(NewPost newPost) {
        current = newPost;
        updates.accept(newPost);
    }

    /** An upload is sending or has failed and is not dismissed: the feed shows its card. */
    public synchronized boolean isActive() {
        return current != null && !current.isPublished() && !dismissed;
    }

    public synchronized boolean isPublished() {
        return current != null && current.isPublished();
    }

    public synchronized void dismiss() {
        dismissed = true;
    }
}
