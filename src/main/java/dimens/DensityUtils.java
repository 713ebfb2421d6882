/*
 * Converts dp to px with the display metrics of the context's resources. For example, 16 dp at
 * density 2.0 gives 32.0 px.
 */
package dimens;

import android.content.Context;
import android.util.TypedValue;

/** Density-independent pixels to screen pixels. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }
}
