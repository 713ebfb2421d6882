/*
 * Sets FeedBaseGalleryActivity's five view fields by looking up their ids in a source view, and
 * clears them again in unbind. The quoted field names appear only in the error raised when a
 * required view is missing.
 */
package com.seltatia.feed.gallery.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class FeedBaseGalleryActivity_ViewBinding implements Unbinder {
  private FeedBaseGalleryActivity target;

  /**
   * Each lookup is required, so an id missing from the layout makes construction fail instead of
   * leaving a null field.
   */
  public FeedBaseGalleryActivity_ViewBinding(FeedBaseGalleryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.feed_gallery_toolbar, "field 'toolbar'", Toolbar.class);
    target.feedList = Utils.findRequiredViewAsType(source, R.id.feed_gallery_list, "field 'feedList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.feed_gallery_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.feed_gallery_root_view, "field 'rootView'", FrameLayout.class);
    target.scrollToTopButton = Utils.findRequiredView(source, R.id.feed_gallery_scroll_to_top_button, "field 'scrollToTopButton'");
  }

  @Override
  public void unbind() {
    FeedBaseGalleryActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.feedList = null;
    target.swipeRefreshLayout = null;
    target.rootView = null;
    target.scrollToTopButton = null;
  }
}
