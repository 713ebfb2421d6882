/*
 * Binds FeedBaseDetailsActivity's five view fields from a source view and sets them back to null
 * on unbind. Each field is looked up by its layout id.
 */
package com.seltatia.feed.ui;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class FeedBaseDetailsActivity_ViewBinding implements Unbinder {
  private FeedBaseDetailsActivity target;

  public FeedBaseDetailsActivity_ViewBinding(FeedBaseDetailsActivity target, View source) {
    this.target = target;

    // The field's name is passed so that a failed lookup can report which field had no view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.feed_details_toolbar, "field 'toolbar'", Toolbar.class);
    target.feedList = Utils.findRequiredViewAsType(source, R.id.feed_details_list, "field 'feedList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.feed_details_list_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.feed_details_root_view, "field 'rootView'", FrameLayout.class);
    // No type check or cast is needed here because the field is declared as a plain View.
    target.scrollToTopButton = Utils.findRequiredView(source, R.id.feed_details_scroll_to_top_button, "field 'scrollToTopButton'");
  }

  @Override
  public void unbind() {
    FeedBaseDetailsActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.feedList = null;
    target.swipeRefreshLayout = null;
    target.rootView = null;
    target.scrollToTopButton = null;
  }
}
