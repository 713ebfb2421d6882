package com.seltatia.feed.newpost.upload;

import com.seltatia.feed.model.FeedPost;

/**
 * The state of a new post's upload: sending, published (with the post the server made) or failed.
 */
public final class NewPost {
    enum State { SENDING, PUBLISHED, FAILED }

    private final State state;
    private final FeedPost post;

    NewPost(State state, FeedPost post) {
        this.state = state;
        this.post = post;
    }

    public static NewPost empty() {
        return new NewPost(State.SENDING, null);
    }

    public boolean isPublished() {
        return state == State.PUBLISHED;
    }

    public boolean isFailed() {
        return state == State.FAILED;
    }

    public FeedPost getPost() {
        return post;
    }
}
