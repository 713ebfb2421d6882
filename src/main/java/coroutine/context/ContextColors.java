package coroutine.context;

import android.content.Context;
import android.graphics.PointF;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/** Colour look-ups for views and fragments, and packing of points into GL coordinate arrays. */
public final class ContextColors {
    private ContextColors() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getColor(int colorRes, Fragment fragment) {
        return ContextCompat.getColor(fragment.requireContext(), colorRes);
    }

    /** x0, y0, x1, y1, ... of the given points. */
    public static float[] toFloatArray(PointF[] points) {
        float[] coords = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            coords[2 * i] = points[i].x;
            coords[2 * i + 1] = points[i].y;
        }
        return coords;
    }
}
