package com.seltatia.feed.likes.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The likes the user gave or took back since the feed was last refreshed, by post id.
 */
public class LikeStore {
    private final Map<String, Boolean> likes = new ConcurrentHashMap<>();

    public Boolean get(String postId) {
        return likes.get(postId);
    }

    public void put(String postId, boolean liked) {
        likes.put(postId, liked);
    }

    public void clear() {
        likes.clear();
    }
}
