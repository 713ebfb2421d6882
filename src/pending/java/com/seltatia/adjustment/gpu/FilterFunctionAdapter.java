/*
 * Exposes FilterImageView.update as a four-argument Kotlin function.
 */
package com.seltatia.adjustment.gpu;

public final class FilterFunctionAdapter implements kotlin.jvm.functions.Function4 {

    private final FilterImageView filterView;

    public FilterFunctionAdapter(FilterImageView filterView) {
        this.filterView = filterView;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Each argument must be a Float or null, or the cast throws ClassCastException.
        return filterView.update((Float) p1, (Float) p2, (Float) p3, (Float) p4);
    }


}
