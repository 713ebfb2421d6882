/*
 * Binds a ProfileBasePostsFragment's list, refresh layout, root container and scroll-to-top button
 * from a source view into its fields, and unbind nulls them again. No click listeners are
 * attached, so unbinding only clears fields. unbind may run once; a second call throws.
 */
package com.seltatia.profile.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class ProfileBasePostsFragment_ViewBinding implements Unbinder {
  private ProfileBasePostsFragment target;

  public ProfileBasePostsFragment_ViewBinding(ProfileBasePostsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source. rootView must be a FrameLayout, while
    // scrollToTopButton accepts any View.
    target.feedList = Utils.findRequiredViewAsType(source, R.id.feed_details_list, "field 'feedList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.feed_details_list_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.feed_details_root_view, "field 'rootView'", FrameLayout.class);
    target.scrollToTopButton = Utils.findRequiredView(source, R.id.feed_details_scroll_to_top_button, "field 'scrollToTopButton'");
  }

  @Override
  public void unbind() {
    ProfileBasePostsFragment target = this.target;
    // A null target marks bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedList = null;
    target.swipeRefreshLayout = null;
    target.rootView = null;
    target.scrollToTopButton = null;
  }
}
