package com.seltatia.feed.data;

import com.seltatia.feed.model.FeedPost;

import java.util.Collections;
import java.util.List;

/**
 * A list of feed posts as the server sends it.
 */
public class FeedPage {
    List<FeedPost> posts;

    public List<FeedPost> getPages() {
        return posts == null ? Collections.<FeedPost>emptyList() : posts;
    }
}
