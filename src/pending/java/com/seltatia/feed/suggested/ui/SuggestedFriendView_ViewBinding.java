/*
 * Binds the suggested-friend view's avatar wrapper, avatar, name, follower count, post group,
 * follow button and four post thumbnails from its layout, and nulls all seven fields in unbind.
 */
package com.seltatia.feed.suggested.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;
import com.seltatia.widgets.RoundedCornerLayout;

public final class SuggestedFriendView_ViewBinding implements Unbinder {
    private SuggestedFriendView target;

    public SuggestedFriendView_ViewBinding(SuggestedFriendView target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type throws here, and the
        // message names the field.
        target.avaWrapperView = Utils.findRequiredViewAsType(source, R.id.suggested_ava_wrapper, "field 'avaWrapperView'", RoundedCornerLayout.class);
        target.suggestedAvaImageView = Utils.findRequiredViewAsType(source, R.id.suggested_ava, "field 'suggestedAvaImageView'", ImageView.class);
        target.nicknameTextView = Utils.findRequiredViewAsType(source, R.id.suggested_name, "field 'nicknameTextView'", TextView.class);
        target.followersTextView = Utils.findRequiredViewAsType(source, R.id.suggested_followers, "field 'followersTextView'", TextView.class);
        // The post group is taken as a plain View, so any view type passes.
        target.postImagesGroup = Utils.findRequiredView(source, R.id.suggested_last_posts, "field 'postImagesGroup'");
        target.followButton = Utils.findRequiredViewAsType(source, R.id.suggested_follow, "field 'followButton'", TextView.class);
        // The array keeps layout order, so index 0 is suggested_last_post_1 and index 3 is
        // suggested_last_post_4; all four lookups report the same field name in errors.
        target.postImageViews = Utils.arrayOf(
                Utils.findRequiredViewAsType(source, R.id.suggested_last_post_1, "field 'postImageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.suggested_last_post_2, "field 'postImageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.suggested_last_post_3, "field 'postImageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.suggested_last_post_4, "field 'postImageViews'", ImageView.class));
    }

    @Override
    public void unbind() {
        SuggestedFriendView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw.
        this.target = null;

        target.avaWrapperView = null;
        target.suggestedAvaImageView = null;
        target.nicknameTextView = null;
        target.followersTextView = null;
        target.postImagesGroup = null;
        target.followButton = null;
        // Only the array reference is dropped; the image views inside it are not touched.
        target.postImageViews = null;
    }
}
