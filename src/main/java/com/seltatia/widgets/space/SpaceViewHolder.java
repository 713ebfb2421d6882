/*
 * A view holder with one view field, filled from its id by SpaceViewHolder_ViewBinding.
 */
package com.seltatia.widgets.space;

import android.view.View;

import butterknife.BindView;

import com.renrevo.R;

import com.seltatia.widgets.recyclerview.BaseViewHolder;

class SpaceViewHolder extends BaseViewHolder {
    @BindView(R.id.space_view)
    View spaceView;
}
