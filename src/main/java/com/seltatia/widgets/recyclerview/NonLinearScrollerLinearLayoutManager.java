/*
 * Makes a linear list, laid out in normal order, whose smooth scrolls speed up with the number of
 * positions between the first visible item and the target. smoothScrollToPosition computes that
 * gap. It then hands the gap to a one-off scroller that turns it into milliseconds per pixel, and
 * starts that scroller toward the target. The scroller keeps the default rule for where the target
 * item comes to rest.
 */
package com.seltatia.widgets.recyclerview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class NonLinearScrollerLinearLayoutManager extends LinearLayoutManager {
    private boolean nonLinear;

    public NonLinearScrollerLinearLayoutManager(Context context, int orientation, boolean nonLinear) {
        super(context, orientation, false);

        this.nonLinear = nonLinear;
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // Computed once per call, so a scroll keeps the speed chosen at its start; an empty
        // viewport reports -1, making the gap position + 1.
        final int distance = Math.abs(findFirstVisibleItemPosition() - position);

        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Distance 12 gives 12/5 = 2, so 55/densityDpi; under 10 falls
                        // back to 110/densityDpi.
                        return 110f / Math.max(1, distance / 5) / displayMetrics.densityDpi;
                    }
                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Follows the orientation fixed at construction.
        return super.canScrollHorizontally();
    }
}
