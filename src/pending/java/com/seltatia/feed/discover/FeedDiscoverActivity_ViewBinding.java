/*
 * Looks up FeedDiscoverActivity's toolbar, tab layout and view pager under source and assigns them
 * to its fields; unbind nulls them again and refuses to run twice.
 */
package com.seltatia.feed.discover;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

/**
 * The toolbar id comes from com.renrevo.R, while the tab and pager ids come from
 * com.seltatia.R. Each must resolve to a view in the activity's layout.
 */
public final class FeedDiscoverActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private FeedDiscoverActivity target;

    public FeedDiscoverActivity_ViewBinding(FeedDiscoverActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, with the quoted
        // field name in the message.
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
