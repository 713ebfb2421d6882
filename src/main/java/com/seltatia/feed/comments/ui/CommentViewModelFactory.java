/*
 * Builds comment rows that share one image loader. Loaded comments and the post's description
 * header become plain comment rows, and comments still being sent become pending rows.
 */
package com.seltatia.feed.comments.ui;

import android.app.Activity;

import com.renrevo.images.ImageLoader;
import com.seltatia.core.Callback;
import com.seltatia.feed.comments.model.Comment;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.profile.model.ProfileModel;
import com.seltatia.widgets.recyclerview.ContentListAdapter;

/**
 * Builds the rows of the comments screen: the post's description as a header, the loaded comments and the
 * pending ones.
 */
public class CommentViewModelFactory {
    private final ImageLoader imageLoader;

    public CommentViewModelFactory(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public CommentViewModel create(Comment comment, Activity activity, ContentListAdapter adapter, FeedItem feedItem,
                                   Callback<ProfileModel> actionListener) {
        // The comment's author, text and creation time map straight onto the row, and the time
        // goes in the seconds unit the row multiplies up.
        return new CommentViewModel(comment.user, comment.text, comment.createdAt, imageLoader, actionListener);
    }

    public CommentViewModel createHeader(ProfileModel author, String description, FeedItem feedItem, long createdAt,
                                         Activity activity, ContentListAdapter adapter, Callback<ProfileModel> actionListener) {
        // The header is an ordinary comment row whose text is the post description, so it looks
        // and taps like a comment.
        return new CommentViewModel(author, description, createdAt, imageLoader, actionListener);
    }

    public PendingComment createPending(ProfileModel author, String text, long createdAt, Activity activity) {
        // Pending rows get no action callback, and their constructor also hides actions.
        return new PendingComment(author, text, createdAt, imageLoader);
    }
}
