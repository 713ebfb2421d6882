/*
 * Holds rotation state for a CameraView and creates an OrientationHandler bound to this tracker
 * and a context; orientation and lastOrientation start at 0.
 */
package app.camera2;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.Display;

import com.google.android.cameraview.CameraView;

public final class DisplayOrientationTracker {
    /**
     * Maps rotation indices 0 to 3 to 0, 90, 180 and 270 degrees.
     */
    public static final SparseIntArray ORIENTATIONS = new SparseIntArray();
    public Display display;
    public int lastOrientation;
    public final CameraView cameraView;
    public final OrientationHandler orientationListener;
    public int orientation;

    static {
        ORIENTATIONS.put(0, 0);
        ORIENTATIONS.put(1, 90);
        ORIENTATIONS.put(2, 180);
        ORIENTATIONS.put(3, 270);
    }

    public DisplayOrientationTracker(CameraView cameraView, Context context) {
        this.cameraView = cameraView;
        this.orientation = 0;
        this.lastOrientation = 0;
        this.orientationListener = new OrientationHandler(this, context);
    }
}
