/*
 * Binds the fragment's four view fields to views in the inflated layout by their ids and sets them
 * to null again on unbind.
 */
package com.seltatia.feed.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class FeedFragment_ViewBinding implements Unbinder {
  private FeedFragment target;

  public FeedFragment_ViewBinding(FeedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, so the
    // layout must contain every one of these ids.
    target.feedList = Utils.findRequiredViewAsType(source, R.id.feed_list, "field 'feedList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.feed_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.feed_root_view, "field 'rootView'", FrameLayout.class);
    target.scrollToTopButton = Utils.findRequiredView(source, R.id.feed_scroll_to_top_button, "field 'scrollToTopButton'");
  }

  @Override public void unbind() {
    FeedFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedList = null;
    target.swipeRefreshLayout = null;
    target.rootView = null;
    target.scrollToTopButton = null;
  }
}
