/*
 * Holds a feed row's see-more button, bound as a Button through the same id that
 * SeeMoreUsersViewHolder uses.
 */
package com.seltatia.feed.ui;

import android.widget.Button;

import butterknife.BindView;

import com.seltatia.widgets.recyclerview.BaseViewHolder;

class SeeMoreViewHolder extends BaseViewHolder {

    @BindView(com.seltatia.R.id.feed_see_more_button)
    Button seeMoreButton;
}
