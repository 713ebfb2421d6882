/*
 * Binds FeedFragment's views: the constructor finds four views in the inflated layout and assigns
 * them to the fragment's package-visible fields, and unbind clears them. FeedFragment keeps the
 * returned Unbinder and calls unbind in onDestroyView.
 */
package com.seltatia.feed.dashboard.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.seltatia.R;

public class FeedFragment_ViewBinding implements Unbinder {
  private FeedFragment target;

  @UiThread
  public FeedFragment_ViewBinding(FeedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here at bind time.
    target.feedList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_list, "field 'feedList'",
        RecyclerView.class);
    target.swipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_refresh, "field 'swipeRefreshLayout'",
        SwipeRefreshLayout.class);
    target.rootView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_root_view, "field 'rootView'",
        FrameLayout.class);
    // Bound as a plain View, since the adapter only needs it as a button to show or hide.
    target.scrollToTopButton = butterknife.internal.Utils.findRequiredView(source, R.id.feed_scroll_to_top_button, "field 'scrollToTopButton'");
  }

  @CallSuper
  @Override
  public void unbind() {
    FeedFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedList = null;
    target.swipeRefreshLayout = null;
    target.rootView = null;
    target.scrollToTopButton = null;
  }
}
