/*
 * Looks up the list, swipe-refresh container, root frame and scroll-to-top button of a
 * FeedBaseDiscoverFragment in the given view and assigns them to its fields. unbind nulls all four
 * and the target. Every lookup is required, so any ID missing from the layout makes construction
 * throw.
 */
package com.seltatia.feed.discover.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class FeedBaseDiscoverFragment_ViewBinding implements Unbinder {
  private FeedBaseDiscoverFragment target;

  public FeedBaseDiscoverFragment_ViewBinding(FeedBaseDiscoverFragment target, View source) {
    this.target = target;

    target.feedList = Utils.findRequiredViewAsType(source, R.id.feed_details_list, "field 'feedList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.feed_details_list_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.feed_details_root_view, "field 'rootView'", FrameLayout.class);
    // Looked up as a plain View with no type cast, so any view type can serve as this button.
    target.scrollToTopButton = Utils.findRequiredView(source, R.id.feed_details_scroll_to_top_button, "field 'scrollToTopButton'");
  }

  @Override
  public void unbind() {
    FeedBaseDiscoverFragment target = this.target;
    // Guards against a second unbind, which would otherwise find no target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedList = null;
    target.swipeRefreshLayout = null;
    target.rootView = null;
    target.scrollToTopButton = null;
  }
}
