/*
 * Makes a linear list whose smooth scrolls end with the target item centered rather than snapped
 * to an edge. The scroll speeds up with the number of positions between the first visible item and
 * the target. smoothScrollToPosition measures that gap once. It then builds a one-off scroller
 * that reads the gap for its per-pixel speed, sets the target and starts the scroll.
 */
package com.seltatia.widgets.recyclerview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterScrollerLinearLayoutManager extends LinearLayoutManager {
    public CenterScrollerLinearLayoutManager(Context context, int orientation) {
        // The final false keeps items in normal, not reversed, layout order.
        super(context, orientation, false);
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // Captured when the call is made, so the whole scroll keeps one speed. With nothing
        // visible the first position is -1, making the gap position + 1.
        final int distance = Math.abs(findFirstVisibleItemPosition() - position);

        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel, smaller for farther targets: distance 23 gives
                        // 23/5 = 4, so 27.5/densityDpi. Zero or under 10 (either direction) clamp to 1,
                        // giving 110/densityDpi.
                        return 110f / Math.max(1, distance / 5) / displayMetrics.densityDpi;
                    }

                    // Aligns the center of the view with the center of the box
                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // Box 0..1000 and view 300..400 give 500 - 350 = 150, the offset between
                        // the two middles; integer halving can leave odd sizes a pixel off.
                        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
                    }
                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
