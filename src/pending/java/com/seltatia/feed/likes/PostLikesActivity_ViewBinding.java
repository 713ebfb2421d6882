/*
 * Binds PostLikesActivity's toolbar and user list from its content view and clears both on unbind.
 */
package com.seltatia.feed.likes;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class PostLikesActivity_ViewBinding implements Unbinder {
    private PostLikesActivity target;

    /**
     * Each lookup also checks the view's class, so a view other than a Toolbar or RecyclerView
     * under these ids throws.
     */
    public PostLikesActivity_ViewBinding(PostLikesActivity target, View source) {
        this.target = target;

        // The toolbar id is from com.renrevo.R and the list id from com.seltatia.R. Both views
        // must exist or binding throws.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.feedUsersList = Utils.findRequiredViewAsType(source, com.seltatia.R.id.feed_users_list, "field 'feedUsersList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Reading and clearing target first makes a repeated unbind throw IllegalStateException
        // instead of nulling the fields again.
        PostLikesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.feedUsersList = null;
    }
}
