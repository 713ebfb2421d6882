/*
 * Holds one row of the image list: the owning adapter, the row's root view (which gets the click
 * listener) and the ImageView, bound by ButterKnife when the holder is built.
 */
package com.seltatia.ui.adapter;

import android.support.v7.widget.fi;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ImagesAdapter$ImageViewHolder extends fi {
    final ImagesAdapter adapter;
    View rootView;
    @BindView ImageView image;

    public ImagesAdapter$ImageViewHolder(ImagesAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.rootView = itemView;
        ButterKnife.a(this, itemView);
    }
}
