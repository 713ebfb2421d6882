/*
 * Sets and clears the search control field of a SearchUsersViewHolder, looking the view up by id
 * in the given root view.
 */
package com.seltatia.feed.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class SearchUsersViewHolder_ViewBinding implements Unbinder {
    private SearchUsersViewHolder target;

    public SearchUsersViewHolder_ViewBinding(SearchUsersViewHolder target, View source) {
        this.target = target;

        // No cast is made here, so the field takes the view as a plain View; a missing id throws.
        target.searchButton = Utils.findRequiredView(source, R.id.feed_search_users, "field 'searchButton'");
    }

    @Override
    public void unbind() {
        SearchUsersViewHolder target = this.target;
        // Guards against a second unbind, since target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchButton = null;
    }
}
