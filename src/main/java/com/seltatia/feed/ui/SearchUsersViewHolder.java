/*
 * Holds the single view of a feed row with the search-users control, bound by resource id.
 */
package com.seltatia.feed.ui;

import android.view.View;

import butterknife.BindView;

import com.seltatia.widgets.recyclerview.BaseViewHolder;

class SearchUsersViewHolder extends BaseViewHolder {

    @BindView(com.seltatia.R.id.feed_search_users)
    View searchButton;
}
