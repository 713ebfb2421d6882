/*
 * Converts dp values to pixels using the display density of the context's resources.
 */
package com.seltatia.ext.ext;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ContextDimensionsKt {

    public static final float dpToPxFloat(Context context, int dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * metrics.density;
    }

    /**
     * The cast truncates instead of rounding. For example, 10 dp at density 2.75 gives 27.5f,
     * which becomes 27.
     */
    public static final int dpToPx(Context context, int dp) {
        return (int)dpToPxFloat(context, dp);
    }
}
