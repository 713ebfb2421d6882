/*
 * Assigns the four view fields of FeedBaseDiscoverFragment from the inflated view and clears them
 * again on unbind; no click handling is set up here.
 */
package com.seltatia.feed.discover;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class FeedBaseDiscoverFragment_ViewBinding implements Unbinder {
    private FeedBaseDiscoverFragment target;

    public FeedBaseDiscoverFragment_ViewBinding(FeedBaseDiscoverFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has the wrong type, naming the field
        // in the message.
        target.feedList = Utils.findRequiredViewAsType(source, R.id.feed_details_list, "field 'feedList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.feed_details_list_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.feed_details_root_view, "field 'rootView'", FrameLayout.class);
        target.scrollToTopButton = Utils.findRequiredView(source, R.id.feed_details_scroll_to_top_button, "field 'scrollToTopButton'");
    }

    @Override
    public void unbind() {
        FeedBaseDiscoverFragment target = this.target;
        // A second unbind throws; the target reference is dropped before its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feedList = null;
        target.swipeRefreshLayout = null;
        target.rootView = null;
        target.scrollToTopButton = null;
    }
}
