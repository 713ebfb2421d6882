package com.seltatia.feed.data;

import com.seltatia.feed.model.FeedPost;

import java.util.Collections;
import java.util.List;

/**
 * A list of feed posts as the server sends it, with the post it was opened with.
 */
public class FeedPage {
    List<FeedPost> posts;
    List<FeedPost> nextPosts;
    String selectedPostId;

    public List<FeedPost> getPages() {
        return posts == null ? Collections.<FeedPost>emptyList() : posts;
    }

    public List<FeedPost> getPosts() {
        return getPages();
    }

    /** The posts the last load added. */
    public List<FeedPost> getNextPosts() {
        return nextPosts == null ? getPages() : nextPosts;
    }

    /** The post the list was opened with (null: none). */
    public String getSelectedPostId() {
        return selectedPostId;
    }
}
