/*
 * Holds an adapter reference and an item view, and setItemView simply replaces the stored view.
 */
package com.seltatia.widgets.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerItemHolder {

    public RecyclerView.oDD0D adapter;

    public View itemView;

    public void setItemView(View uiItemView) {
        this.itemView = uiItemView;
    }
}
