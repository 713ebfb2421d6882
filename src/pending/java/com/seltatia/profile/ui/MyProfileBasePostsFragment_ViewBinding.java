/*
 * Connects a posts fragment to its list, refresh layout, root, scroll-to-top button and empty
 * view, and wires the take-picture button to the fragment's click method. The button is kept in a
 * field so that unbind can remove its listener as well as null the fragment's fields. unbind works
 * once per binding.
 */
package com.seltatia.profile.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltatia.R;

public class MyProfileBasePostsFragment_ViewBinding implements Unbinder {
  private MyProfileBasePostsFragment target;

  /**
   * Held only so unbind can detach the click listener set in the constructor.
   */
  private View takePictureButton;

  public MyProfileBasePostsFragment_ViewBinding(final MyProfileBasePostsFragment target,
      View source) {
    this.target = target;

    View view;
    target.feedList = Utils.findRequiredViewAsType(source, R.id.feed_details_list, "field 'feedList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.feed_details_list_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.feed_details_root_view, "field 'rootView'", FrameLayout.class);
    target.scrollToTopButton = Utils.findRequiredView(source, R.id.feed_details_scroll_to_top_button, "field 'scrollToTopButton'");
    target.noItemView = Utils.findRequiredView(source, R.id.no_items_view, "field 'noItemView'");
    view = Utils.findRequiredView(source, R.id.take_picture_button, "method 'onTakePictureClick$prisma_prodRelease'");
    takePictureButton = view;
    // The debouncing listener ignores taps that come too close together, so a burst of clicks
    // calls the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePictureClick$prisma_prodRelease();
      }
    });
  }

  @Override
  public void unbind() {
    MyProfileBasePostsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedList = null;
    target.swipeRefreshLayout = null;
    target.rootView = null;
    target.scrollToTopButton = null;
    target.noItemView = null;

    // Removing the listener stops the button from calling into the fragment after its view fields
    // are cleared.
    takePictureButton.setOnClickListener(null);
    takePictureButton = null;
  }
}
