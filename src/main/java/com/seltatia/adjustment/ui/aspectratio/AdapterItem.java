package com.seltatia.adjustment.ui.aspectratio;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that names its layout and binds itself to the holder of that layout.
 */
interface AdapterItem {
    int getLayoutId();

    void bind(RecyclerView.ViewHolder viewHolder);
}
