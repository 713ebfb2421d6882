package com.seltatia.feed.suggested.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public final class SearchUsersActivity_ViewBinding implements Unbinder {
    private SearchUsersActivity target;

    public SearchUsersActivity_ViewBinding(SearchUsersActivity target, View source) {
        this.target = target;

        // The toolbar id resolves from com.renrevo.R and the list id from com.seltatia.R. Both
        // are required, so a missing id or wrong type throws here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.searchList = Utils.findRequiredViewAsType(source, com.seltatia.R.id.search_users_list, "field 'searchList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchUsersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any second unbind() fail at the check above.
        this.target = null;

        target.toolbar = null;
        target.searchList = null;
    }
}
