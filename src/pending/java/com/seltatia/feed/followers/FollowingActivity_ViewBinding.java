/*
 * Binds FollowingActivity's toolbar and following list from its content view and nulls both on
 * unbind.
 */
package com.seltatia.feed.followers;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class FollowingActivity_ViewBinding implements Unbinder {
  private FollowingActivity target;

  /**
   * Each lookup also checks the view's class, so a view of another type under either id throws as
   * well.
   */
  public FollowingActivity_ViewBinding(FollowingActivity target, View source) {
    this.target = target;

    // The toolbar id comes from com.renrevo.R and the list id from com.seltatia.R. A missing
    // view makes binding throw.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.followingList = Utils.findRequiredViewAsType(source, com.seltatia.R.id.following_list, "field 'followingList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowingActivity target = this.target;
    // The saved target is cleared before the fields, so any later unbind throws
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.followingList = null;
  }
}
