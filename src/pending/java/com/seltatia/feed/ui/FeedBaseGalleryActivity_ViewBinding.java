/*
 * Finds the gallery screen's toolbar, list, refresh layout, root frame and scroll-to-top view
 * inside the given view and stores them in the activity's fields, then clears those fields on
 * unbind. The constructor must run before the activity reads these fields, and unbind may run only
 * once per binding.
 */
package com.seltatia.feed.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class FeedBaseGalleryActivity_ViewBinding implements Unbinder {
    private FeedBaseGalleryActivity target;

    public FeedBaseGalleryActivity_ViewBinding(FeedBaseGalleryActivity feedBaseGalleryActivity, View view) {
        this.target = feedBaseGalleryActivity;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field name appears in that error.
        feedBaseGalleryActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.feed_gallery_toolbar, "field 'toolbar'", Toolbar.class);
        feedBaseGalleryActivity.feedList = Utils.findRequiredViewAsType(view, R.id.feed_gallery_list, "field 'feedList'", RecyclerView.class);
        feedBaseGalleryActivity.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.feed_gallery_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        feedBaseGalleryActivity.rootView = Utils.findRequiredViewAsType(view, R.id.feed_gallery_root_view, "field 'rootView'", FrameLayout.class);
        feedBaseGalleryActivity.scrollToTopButton = Utils.findRequiredView(view, R.id.feed_gallery_scroll_to_top_button, "field 'scrollToTopButton'");
    }

    @Override
    public void unbind() {
        // Copying target into a local lets the binding drop its own reference first and still
        // reach the activity's fields.
        FeedBaseGalleryActivity feedBaseGalleryActivity = this.target;
        // A second unbind finds target already null and throws, so each binding is unbound at most
        // once.
        if (feedBaseGalleryActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        feedBaseGalleryActivity.toolbar = null;
        feedBaseGalleryActivity.feedList = null;
        feedBaseGalleryActivity.swipeRefreshLayout = null;
        feedBaseGalleryActivity.rootView = null;
        feedBaseGalleryActivity.scrollToTopButton = null;
    }
}
