package com.seltatia.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    GridSpanSizeLookup() {
    }

    // The first item spans the whole row of three columns.
    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public int getSpanSize(int position) {
        return position == 0 ? 3 : 1;
    }
}
