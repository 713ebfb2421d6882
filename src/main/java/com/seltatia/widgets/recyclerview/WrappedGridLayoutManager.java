/*
 * Grid layout manager whose constructors pass every argument straight to GridLayoutManager, so
 * only the predictive-animation answer differs.
 */
package com.seltatia.widgets.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

/**
 * This subclass of {@link GridLayoutManager} disables predictive item animations.
 */
public final class WrappedGridLayoutManager extends GridLayoutManager {
    public WrappedGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public WrappedGridLayoutManager(Context context, int spanCount, int orientation,
                                    boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * For layouts declared in XML; the last two ints reach the superclass as its style-attribute
     * and style-resource parameters.
     */
    public WrappedGridLayoutManager(Context context, AttributeSet attributeSet,
                                    int span, int position) {
        super(context, attributeSet, span, position);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With false, RecyclerView skips the predictive pre-layout pass, so views entering or
        // leaving are not laid out at predicted off-screen positions first.
        return false;
    }
}
