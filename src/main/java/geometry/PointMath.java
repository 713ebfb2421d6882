package geometry;

import android.graphics.PointF;

/**
 * Point arithmetic for the editor's transform math.
 */
public final class PointMath {
    private PointMath() {
    }

    /** Component-wise sum as a new point; neither argument is changed. */
    public static PointF plus(PointF a, PointF b) {
        return new PointF(a.x + b.x, a.y + b.y);
    }
}
