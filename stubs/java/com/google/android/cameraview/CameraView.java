package com.google.android.cameraview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the camera view library (a device preview), which no registry serves: only the members the app calls.
 * There is no camera here; focusing does nothing.
 */
public class CameraView extends FrameLayout {
    public final Controller controller = new Controller();
    private int facing;
    private int flash;

    public CameraView(Context context) {
        super(context);
    }

    /** Which camera the preview would use (0 back, 1 front); kept so it reads back as set. */
    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    /** The flash mode; kept so it reads back as set, there is no flash to drive. */
    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    /** Shows where the tap landed; this stand-in has no indicator to show. */
    public static void showFocusIndicator(CameraView view, float x, float y) {
    }

    /** The camera controller: focuses on a point of the preview. */
    public static class Controller {
        public void focusAt(int x, int y) {
        }
    }
}
