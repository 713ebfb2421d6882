package com.seltatia.feed.newpost.model;

/**
 * A post being published; ready once the server has it.
 */
public class NewPost {
    private final boolean ready;

    public NewPost(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
