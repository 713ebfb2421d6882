/*
 * Connects the views of one feed item to the view holder's eleven fields: the post image and its
 * progress view, the like overlay, the user photo, the post, subtitle, likes and comments texts,
 * the like button, and the menu and map-likes views. The constructor fills every field, and unbind
 * clears each of them and forgets the holder. As long as target is non-null, the binding counts as
 * live.
 */
package com.seltatia.feed.ui;

import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;
import com.seltatia.widgets.images.AspectRatioImageView;

public final class FeedDetailViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder between binding and unbinding; null means unbind has already run.
     */
    private FeedDetailViewHolder target;

    public FeedDetailViewHolder_ViewBinding(FeedDetailViewHolder feedDetailViewHolder, View view) {
        this.target = feedDetailViewHolder;
        // The image field requires an AspectRatioImageView, so a layout that uses a plain
        // ImageView under this id fails at bind time.
        feedDetailViewHolder.feedItemImageView = Utils.findRequiredViewAsType(view, R.id.feed_item_image, "field 'feedItemImageView'", AspectRatioImageView.class);
        // findRequiredView checks only that the id exists and returns a plain View, so any view
        // class is accepted here.
        feedDetailViewHolder.feedItemProgress = Utils.findRequiredView(view, R.id.feed_item_progress, "field 'feedItemProgress'");
        feedDetailViewHolder.feedItemLikeView = Utils.findRequiredViewAsType(view, R.id.feed_item_like_view, "field 'feedItemLikeView'", ImageView.class);
        feedDetailViewHolder.feedItemUserPhoto = Utils.findRequiredViewAsType(view, R.id.feed_item_user_photo, "field 'feedItemUserPhoto'", ImageView.class);
        // The post text needs the ShowMoreTextView type so that the holder can use that class
        // directly without casting.
        feedDetailViewHolder.feedItemPostTextView = Utils.findRequiredViewAsType(view, R.id.feed_item_post, "field 'feedItemPostTextView'", ShowMoreTextView.class);
        feedDetailViewHolder.feedItemSubtitleTextView = Utils.findRequiredViewAsType(view, R.id.feed_item_subtitle, "field 'feedItemSubtitleTextView'", TextView.class);
        feedDetailViewHolder.feedItemLikesTextView = Utils.findRequiredViewAsType(view, R.id.feed_item_likes, "field 'feedItemLikesTextView'", TextView.class);
        feedDetailViewHolder.feedItemCommentsTextView = Utils.findRequiredViewAsType(view, R.id.feed_item_comments, "field 'feedItemCommentsTextView'", TextView.class);
        feedDetailViewHolder.feedItemLikeButton = Utils.findRequiredViewAsType(view, R.id.feed_item_like_button, "field 'feedItemLikeButton'", AppCompatImageButton.class);
        // Like the progress field, both button fields are untyped Views found by id alone.
        feedDetailViewHolder.showMenuButton = Utils.findRequiredView(view, R.id.feed_item_show_menu_button, "field 'showMenuButton'");
        feedDetailViewHolder.mapLikesButton = Utils.findRequiredView(view, R.id.feed_item_map_likes_button, "field 'mapLikesButton'");
    }

    @Override
    public void unbind() {
        FeedDetailViewHolder feedDetailViewHolder = this.target;
        // Calling unbind twice reaches this check with a null target and throws instead of
        // silently clearing nothing.
        if (feedDetailViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so any later unbind is rejected even while this one
        // is still running.
        this.target = null;
        // Nulling every field drops the holder's references to the item's views once the binding
        // ends.
        feedDetailViewHolder.feedItemImageView = null;
        feedDetailViewHolder.feedItemProgress = null;
        feedDetailViewHolder.feedItemLikeView = null;
        feedDetailViewHolder.feedItemUserPhoto = null;
        feedDetailViewHolder.feedItemPostTextView = null;
        feedDetailViewHolder.feedItemSubtitleTextView = null;
        feedDetailViewHolder.feedItemLikesTextView = null;
        feedDetailViewHolder.feedItemCommentsTextView = null;
        feedDetailViewHolder.feedItemLikeButton = null;
        feedDetailViewHolder.showMenuButton = null;
        feedDetailViewHolder.mapLikesButton = null;
    }
}
