/*
 * Forwards every dp conversion to DensityUtils, so the four variants give identical results and
 * differ only in name and argument type.
 */
package dimens;

import android.content.Context;

/** Density-independent pixels to screen pixels (see {@link DensityUtils}). */
public final class PointMath {
    private PointMath() {
    }

    public static float dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static float dpToPx(Context context, int dp) {
        return DensityUtils.dpToPx(context, (float) dp);
    }

    public static float dp(Context context, int dp) {
        return DensityUtils.dpToPx(context, (float) dp);
    }

    public static float pxFromDp(Context context, int dp) {
        return DensityUtils.dpToPx(context, (float) dp);
    }

    /**
     * Returns a new point a minus b; for a=(5,3) and b=(2,7) it gives (3,-4).
     */
    public static android.graphics.PointF difference(android.graphics.PointF a, android.graphics.PointF b) {
        return new android.graphics.PointF(a.x - b.x, a.y - b.y);
    }
}
