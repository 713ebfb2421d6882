/*
 * Gives RecyclerView items half of a fixed spacing on both sides along one axis, so two neighbours
 * together leave a gap of about the full spacing. getItemOffsets asks two optional per-position
 * predicates whether to space the leading and the trailing edge. With no predicate, or a null
 * answer, that edge is spaced. Position 0 never gets a leading offset, and when an adapter is
 * attached its last position never gets a trailing one.
 */
package com.seltatia.background;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean vertical;
    private final int halfSpacing;
    private final Function1<? super Integer, Boolean> applyTopSpacing;
    private final Function1<? super Integer, Boolean> applyBottomSpacing;

    public SpacingItemDecoration(int spacing, boolean vertical, Function1<? super Integer, Boolean> applyTopSpacing, Function1<? super Integer, Boolean> applyBottomSpacing) {
        this.spacing = spacing;
        this.vertical = vertical;
        this.applyTopSpacing = applyTopSpacing;
        this.applyBottomSpacing = applyBottomSpacing;
        // Integer division drops odd remainders: a spacing of 9 gives 4 per side, so neighbours
        // end up 8 apart.
        this.halfSpacing = this.spacing / 2;
    }

    // Bits 2, 4 and 8 of the mask select the default for vertical and for each predicate.
    public SpacingItemDecoration(int spacing, boolean vertical, Function1 applyTopSpacing, Function1 applyBottomSpacing, int mask, DefaultConstructorMarker marker) {
        // A set bit ignores the passed argument, and a predicate dropped to null makes every
        // position spaced on that edge.
        this(spacing, (mask & 2) != 0 ? true : vertical, (mask & 4) != 0 ? null : applyTopSpacing, (mask & 8) != 0 ? null : applyBottomSpacing);
    }

    private final boolean isTopSpaced(int position) {
        Function1<? super Integer, Boolean> predicate = this.applyTopSpacing;
        if (predicate != null) {
            Boolean result = predicate.invoke(position);
            // A null answer from the predicate counts as spacing the edge.
            return result != null ? result.booleanValue() : true;
        }
        return true;
    }

    private final boolean isBottomSpaced(int position) {
        Function1<? super Integer, Boolean> predicate = this.applyBottomSpacing;
        if (predicate != null) {
            Boolean result = predicate.invoke(position);
            return result != null ? result.booleanValue() : true;
        }
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base implementation zeroes outRect, so any edge not set below keeps no offset.
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition != 0 && isTopSpaced(childAdapterPosition)) {
            // Horizontal lists put the same half spacing on left and right instead of top and
            // bottom.
            if (this.vertical) {
                outRect.top = this.halfSpacing;
            } else {
                outRect.left = this.halfSpacing;
            }
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With 5 items, position 4 fails the first test and gets no trailing offset.
        if ((adapter == null || childAdapterPosition != adapter.getItemCount() - 1) && isBottomSpaced(childAdapterPosition)) {
            if (this.vertical) {
                outRect.bottom = this.halfSpacing;
            } else {
                outRect.right = this.halfSpacing;
            }
        }
    }
}
