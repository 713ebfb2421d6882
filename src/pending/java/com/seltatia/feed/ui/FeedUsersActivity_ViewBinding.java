/*
 * Sets an activity's toolbar and user-list fields from a root view by resource id, and nulls them
 * on unbind. The toolbar id is taken from the com.renrevo R class and the list id from
 * com.seltatia's R class.
 */
package com.seltatia.feed.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class FeedUsersActivity_ViewBinding implements Unbinder {
    private FeedUsersActivity target;

    public FeedUsersActivity_ViewBinding(FeedUsersActivity target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, makes this constructor throw before any later
        // field is set.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.feedUsersList = Utils.findRequiredViewAsType(source, com.seltatia.R.id.feed_users_list, "field 'feedUsersList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FeedUsersActivity target = this.target;
        // unbind works only once; afterwards target is null and this line throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.feedUsersList = null;
    }
}
