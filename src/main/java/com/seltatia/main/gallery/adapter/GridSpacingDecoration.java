/*
 * Sets the gap around each RecyclerView grid item. Positions listed as full-span get no offset at
 * all, and positions listed as first-row get no top offset. Every other item gets the configured
 * spacing. Both lists start empty, so every item is spaced until a setter replaces a list.
 */
package com.seltatia.main.gallery.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;
    private int verticalSpacing;

    private List<Integer> fullSpanPositions;
    private List<Integer> firstRowPositions;

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;

        this.fullSpanPositions = new ArrayList<>();
        this.firstRowPositions = new ArrayList<>();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);

        // The position comes from the adapter, so the lists must hold adapter positions. Each
        // lookup is a linear scan of the list.
        if (fullSpanPositions.contains(position)) {
            // Full-span items get no spacing.
        } else {
            // Each side gets the full horizontal spacing, so two neighbouring items end up twice
            // that apart; with a spacing of 8 the gap between them is 16.
            outRect.left = outRect.right = horizontalSpacing;
            outRect.top = firstRowPositions.contains(position) ? 0 : verticalSpacing;
            outRect.bottom = verticalSpacing;
        }

        view.setLayoutParams(layoutParams);
    }

    /**
     * The array is copied into a new list, so later changes to the caller's array have no effect
     * here; a null array throws NullPointerException.
     */
    public void setFullSpanPositions(Integer[] positions) {
        this.fullSpanPositions = new ArrayList<>(Arrays.asList(positions));
    }

    public void setFirstRowPositions(Integer[] firstPositions) {
        this.firstRowPositions = new ArrayList<>(Arrays.asList(firstPositions));
    }

}
