/*
 * Sets every bound field of a SuggestedFriendView from its inflated layout, and nulls all of them
 * on unbind. Single views are looked up by id and cast to their field type, and the four
 * thumbnails are collected into one list. After unbind, the view's methods that use these fields
 * cannot run until the view is bound again.
 */
package com.seltatia.feed.ui;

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

        // Each lookup throws if its id is missing or the view has the wrong class, so a completed
        // constructor means every field was found.
        target.avaWrapperView = Utils.findRequiredViewAsType(source, R.id.suggested_ava_wrapper, "field 'avaWrapperView'", RoundedCornerLayout.class);
        target.suggestedAvaImageView = Utils.findRequiredViewAsType(source, R.id.suggested_ava, "field 'suggestedAvaImageView'", ImageView.class);
        target.nicknameTextView = Utils.findRequiredViewAsType(source, R.id.suggested_name, "field 'nicknameTextView'", TextView.class);
        target.followersTextView = Utils.findRequiredViewAsType(source, R.id.suggested_followers, "field 'followersTextView'", TextView.class);
        target.postImagesGroup = Utils.findRequiredView(source, R.id.suggested_last_posts, "field 'postImagesGroup'");
        target.followButton = Utils.findRequiredViewAsType(source, R.id.suggested_follow, "field 'followButton'", TextView.class);

        // Keeps the order of post 1 to post 4, which setSuggestedUser relies on when it maps post
        // index to thumbnail; nulls would be dropped from the list, but the required lookups throw
        // before one can occur.
        target.postImageViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.suggested_last_post_1, "field 'postImageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.suggested_last_post_2, "field 'postImageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.suggested_last_post_3, "field 'postImageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.suggested_last_post_4, "field 'postImageViews'", ImageView.class)
        );
    }

    @Override
    public void unbind() {
        SuggestedFriendView target = this.target;
        // Throws on a second unbind, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avaWrapperView = null;
        target.suggestedAvaImageView = null;
        target.nicknameTextView = null;
        target.followersTextView = null;
        target.postImagesGroup = null;
        target.followButton = null;
        // The list field is cleared together with the single views, so the thumbnails are no
        // longer reachable through the view either.
        target.postImageViews = null;
    }
}
