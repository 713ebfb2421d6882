/*
 * Binds the toolbar and the user list of a FeedUsersActivity to its fields, and clears them again
 * on unbind. Both lookups are required and throw if the ID is absent from the given view, so the
 * layout must contain both views.
 */
package com.seltatia.feed.followers.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class FeedUsersActivity_ViewBinding implements Unbinder {
  private FeedUsersActivity target;

  public FeedUsersActivity_ViewBinding(FeedUsersActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.feedUsersList = Utils.findRequiredViewAsType(source, R.id.feed_users_list, "field 'feedUsersList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedUsersActivity target = this.target;
    // A second unbind fails rather than doing nothing, since the first call has already dropped
    // the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.feedUsersList = null;
  }
}
