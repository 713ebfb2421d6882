/*
 * Binds the toolbar, tab layout and view pager of a FeedDiscoverActivity, the toolbar by an ID
 * from one resource class and the other two from another. unbind clears the three fields and the
 * target, and a second call throws.
 */
package com.seltatia.feed.discover.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renrevo.R;

public final class FeedDiscoverActivity_ViewBinding implements Unbinder {
  private FeedDiscoverActivity target;

  public FeedDiscoverActivity_ViewBinding(FeedDiscoverActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its ID is absent from source, naming the field in the
    // message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, com.seltatia.R.id.discover_tabs, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.seltatia.R.id.discover_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FeedDiscoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tableLayout = null;
    target.viewPager = null;
  }
}
