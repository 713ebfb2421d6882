/*
 * Binds the toolbar and following list of a FollowingActivity, taking the toolbar ID and the list
 * ID from two different resource classes, and releases them on unbind. Both lookups are required,
 * so a missing view makes the constructor throw.
 */
package com.seltatia.feed.followers.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class FollowingActivity_ViewBinding implements Unbinder {
  private FollowingActivity target;

  public FollowingActivity_ViewBinding(FollowingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.followingList = Utils.findRequiredViewAsType(source, com.seltatia.R.id.following_list, "field 'followingList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowingActivity target = this.target;
    // Calling unbind twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.followingList = null;
  }
}
