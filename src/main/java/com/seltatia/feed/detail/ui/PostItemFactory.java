/*
 * Turns each feed post into a row. As a side effect, it records a feed item built from the post in
 * the shared feed item store, keyed by post id. Each call puts a new item, replacing any earlier
 * one with the same id.
 */
package com.seltatia.feed.detail.ui;

import android.app.Activity;

import com.renrevo.images.ImageLoader;
import com.seltatia.feed.data.FeedItemStore;
import com.seltatia.feed.data.FeedRepository;
import com.seltatia.feed.likes.data.LikeStore;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.feed.model.FeedPost;
import com.seltatia.login.session.LoginManager;
import com.seltatia.widgets.recyclerview.ContentListAdapter;

/**
 * Builds the rows of feed posts; each post is also kept in the store the comments screen reads.
 */
public class PostItemFactory {
    private final ImageLoader imageLoader;
    private final FeedRepository feedRepository;
    private final LikeStore likeStore;
    private final LoginManager loginManager;
    private final FeedItemStore feedItemStore;

    public PostItemFactory(ImageLoader imageLoader, FeedRepository feedRepository, LikeStore likeStore, LoginManager loginManager,
                           FeedItemStore feedItemStore) {
        this.imageLoader = imageLoader;
        this.feedRepository = feedRepository;
        this.likeStore = likeStore;
        this.loginManager = loginManager;
        this.feedItemStore = feedItemStore;
    }

    public PostItem create(FeedPost post, ContentListAdapter adapter, Activity activity) {
        // Copies the id, author, description, creation time and comments count from the post, so
        // the item can be looked up by id without the post.
        FeedItem item = new FeedItem();
        item.id = post.id;
        item.author = post.user;
        item.description = post.description;
        item.createdAt = post.createdAt;
        item.commentsCount = post.commentsCount;
        // Stored before the row is built, and a later post with the same id overwrites this entry.
        feedItemStore.put(item);
        return new PostItem(post, item, activity, imageLoader, feedRepository, likeStore, loginManager);
    }
}
