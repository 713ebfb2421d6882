/*
 * Holds the camera screen's views as final fields, each assigned once in the constructor. Callers
 * read the fields directly, and getRoot exposes the top RelativeLayout as a plain View.
 */
package viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.cameraview.CameraView;

/**
 * Views of the camera screen (fragment_camera): permissionDeniedView is shown when the camera permission is
 * refused, textButton asks for it again, overlayView covers the preview.
 */
public final class CameraBinding {
    public final RelativeLayout root;
    public final Button textButton;
    public final RelativeLayout rootLayout;
    public final ImageButton captureButton;
    public final ImageButton flashButton;
    public final ImageButton switchButton;
    public final CameraView cameraView;
    public final LinearLayout permissionDeniedView;
    public final FrameLayout overlayView;

    /**
     * Every argument is stored as passed, without null checks, so a null view fails only when its
     * field is later used.
     */
    public CameraBinding(RelativeLayout root, Button textButton, RelativeLayout rootLayout, ImageButton captureButton,
                         ImageButton flashButton, ImageButton switchButton, CameraView cameraView,
                         LinearLayout permissionDeniedView, FrameLayout overlayView) {
        this.root = root;
        this.textButton = textButton;
        this.rootLayout = rootLayout;
        this.captureButton = captureButton;
        this.flashButton = flashButton;
        this.switchButton = switchButton;
        this.cameraView = cameraView;
        this.permissionDeniedView = permissionDeniedView;
        this.overlayView = overlayView;
    }

    /**
     * Widens the RelativeLayout to View, so callers need the root field to use RelativeLayout
     * methods.
     */
    public View getRoot() {
        return root;
    }
}
