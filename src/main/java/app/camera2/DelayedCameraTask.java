/*
 * Performs one deferred camera action on a CameraView's controller when called: mode 0 opens the
 * camera through startCamera, and any other mode stops the preview, clears the previewing flag and
 * releases the camera. Both branches of the outer switch run the same inner switch, so the outcome
 * depends only on mode. call always returns null, and exceptions from startCamera propagate out of
 * it.
 */
package app.camera2;

import android.hardware.Camera;

import com.google.android.cameraview.CameraView;

import java.util.concurrent.Callable;

public final class DelayedCameraTask implements Callable {
    public final int mode;
    public final CameraView view;

    public DelayedCameraTask(CameraView cameraView, int mode) {
        this.mode = mode;
        this.view = cameraView;
    }

    @Override
    public final Object call() {
        CameraView view = this.view;
        int mode = this.mode;
        switch (mode) {
            case 0:
                switch (mode) {
                    case 0:
                        view.controller.startCamera();
                        break;
                    default: {
                        Camera1Controller controller = view.controller;
                        Camera camera = controller.camera;
                        if (camera != null) {
                            // stopPreview is skipped when no camera is open, and releaseCamera
                            // does nothing then either.
                            camera.stopPreview();
                        }
                        controller.previewing = false;
                        controller.releaseCamera();
                        break;
                    }
                }
                return null;
            default:
                switch (mode) {
                    case 0:
                        view.controller.startCamera();
                        break;
                    default: {
                        Camera1Controller controller = view.controller;
                        Camera camera = controller.camera;
                        if (camera != null) {
                            camera.stopPreview();
                        }
                        controller.previewing = false;
                        controller.releaseCamera();
                        break;
                    }
                }
                return null;
        }
    }
}
