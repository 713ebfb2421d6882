/*
 * Keeps typed references to the views that make up one feed post, each located by the resource id
 * in its @BindView annotation. Binding has to run before any getter is called. After that, callers
 * reach the image, progress indicator, like controls, author photo, post text, subtitle, counters,
 * and the menu and map buttons through the getters. Each getter reads its field once, rejects null
 * and returns the view unchanged, so the class keeps no other state and does no layout work
 * itself.
 */
package com.seltatia.feed.ui;

import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltatia.widgets.images.AspectRatioImageView;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holder for one feed post. The fields are assigned by FeedDetailViewHolder_ViewBinding. Each
 * getter throws UninitializedPropertyAccessException, naming the field, if it is read before
 * binding or after unbind, instead of returning null.
 */
public final class FeedDetailViewHolder extends BaseViewHolder {

    /**
     * The fields are public and non-final because the binding class writes them directly. Unbind
     * sets them back to null.
     */
    @BindView(com.seltatia.R.id.feed_item_image)
    public AspectRatioImageView feedItemImageView;

    /**
     * Declared as plain View, so the layout may use any widget type for the progress indicator at
     * this id.
     */
    @BindView(com.seltatia.R.id.feed_item_progress)
    public View feedItemProgress;

    @BindView(com.seltatia.R.id.feed_item_like_view)
    public ImageView feedItemLikeView;

    @BindView(com.seltatia.R.id.feed_item_user_photo)
    public ImageView feedItemUserPhoto;

    /**
     * ShowMoreTextView lives in this same package, which is why it needs no import above.
     */
    @BindView(com.seltatia.R.id.feed_item_post)
    public ShowMoreTextView feedItemPostTextView;

    @BindView(com.seltatia.R.id.feed_item_subtitle)
    public TextView feedItemSubtitleTextView;

    @BindView(com.seltatia.R.id.feed_item_likes)
    public TextView feedItemLikesTextView;

    @BindView(com.seltatia.R.id.feed_item_comments)
    public TextView feedItemCommentsTextView;

    /**
     * AppCompatImageButton comes from the v7 support library, so the view at this id has to be
     * that class or a subclass for the binding cast to succeed.
     */
    @BindView(com.seltatia.R.id.feed_item_like_button)
    public AppCompatImageButton feedItemLikeButton;

    /**
     * This field and mapLikesButton are typed as plain View, so only View members are reachable
     * without a cast.
     */
    @BindView(com.seltatia.R.id.feed_item_show_menu_button)
    public View showMenuButton;

    @BindView(com.seltatia.R.id.feed_item_map_likes_button)
    public View mapLikesButton;

    /**
     * All getters below follow this check. A null field means the holder is not bound, so the
     * getters never hand out null.
     */
    public final AspectRatioImageView getFeedItemImageView() {
        // The field is copied into a local first, so the null test and the return use the same
        // read even if unbind clears the field in between.
        AspectRatioImageView aspectRatioImageView = this.feedItemImageView;
        if (aspectRatioImageView == null) {
            // This call always throws, so the return below is reached only with a non-null view.
            Intrinsics.throwUninitializedPropertyAccessException("feedItemImageView");
        }
        return aspectRatioImageView;
    }

    public final View getFeedItemProgress() {
        View view = this.feedItemProgress;
        if (view == null) {
            // The string passed here is kept in step with the field name by hand; renaming a field
            // without changing its string makes the error report the old name.
            Intrinsics.throwUninitializedPropertyAccessException("feedItemProgress");
        }
        return view;
    }

    public final ImageView getFeedItemLikeView() {
        ImageView imageView = this.feedItemLikeView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feedItemLikeView");
        }
        return imageView;
    }

    public final ImageView getFeedItemUserPhoto() {
        ImageView imageView = this.feedItemUserPhoto;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feedItemUserPhoto");
        }
        return imageView;
    }

    /**
     * Returns the package's ShowMoreTextView type, so callers get its own members without casting.
     */
    public final ShowMoreTextView getFeedItemPostTextView() {
        ShowMoreTextView showMoreTextView = this.feedItemPostTextView;
        if (showMoreTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feedItemPostTextView");
        }
        return showMoreTextView;
    }

    public final TextView getFeedItemSubtitleTextView() {
        TextView textView = this.feedItemSubtitleTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feedItemSubtitleTextView");
        }
        return textView;
    }

    public final TextView getFeedItemLikesTextView() {
        TextView textView = this.feedItemLikesTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feedItemLikesTextView");
        }
        return textView;
    }

    public final TextView getFeedItemCommentsTextView() {
        TextView textView = this.feedItemCommentsTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feedItemCommentsTextView");
        }
        return textView;
    }

    public final AppCompatImageButton getFeedItemLikeButton() {
        AppCompatImageButton appCompatImageButton = this.feedItemLikeButton;
        if (appCompatImageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feedItemLikeButton");
        }
        return appCompatImageButton;
    }

    public final View getShowMenuButton() {
        View view = this.showMenuButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("showMenuButton");
        }
        return view;
    }

    /**
     * Like getShowMenuButton, this returns a plain View, so callers that need button-specific
     * members must cast.
     */
    public final View getMapLikesButton() {
        View view = this.mapLikesButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapLikesButton");
        }
        return view;
    }
}
