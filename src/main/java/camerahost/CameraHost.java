package camerahost;

import com.google.android.cameraview.CameraView;

import java.util.ArrayList;

/**
 * Hands the controller's events to the camera view's listeners (CameraFragmentHolder); needsLayout asks for one
 * layout pass once a camera is open.
 */
public final class CameraHost {
    public final ArrayList<Object> listeners = new ArrayList<>();
    public final CameraView cameraView;
    public boolean needsLayout;

    public CameraHost(CameraView cameraView) {
        this.cameraView = cameraView;
    }
}
