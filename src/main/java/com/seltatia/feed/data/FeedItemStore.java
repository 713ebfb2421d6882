package com.seltatia.feed.data;

import com.seltatia.feed.model.FeedItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The feed posts the screens have shown, by id; null for a post not shown here.
 */
public class FeedItemStore {
    private final Map<String, FeedItem> items = new ConcurrentHashMap<>();

    public FeedItem getFeedItem(String postId) {
        return postId == null ? null : items.get(postId);
    }

    public void put(FeedItem item) {
        items.put(item.id, item);
    }
}
