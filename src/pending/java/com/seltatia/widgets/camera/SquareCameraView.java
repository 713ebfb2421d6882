/*
 * Square frame layout that places a full-size, centered CameraPreview texture view as its child
 * and keeps the camera's display rotation in step with device orientation. An OrientationManager
 * is enabled for display 0 while the view is attached to a window and disabled on detach. Each
 * orientation change is stored, and when camera is non-null it is turned into a rotation for the
 * selected camera id. That id comes from the CameraStateProvider, so setCameraStateProvider must
 * be called before any lookup. getFlashMode maps the camera's flash parameter to FlashMode.
 */
package com.seltatia.widgets.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.core.hardware.display.DisplayManagerCompat;

import com.seltatia.widgets.SquareFrameLayout;

public class SquareCameraView extends SquareFrameLayout {
    private CameraPreview preview;
    private Camera camera = null;
    private OrientationManager orientationManager;
    private int displayOrientation = 0;
    /**
     * Field initializers run right after super(...), so this listener already exists when setup
     * registers it.
     */
    private OrientationManager.OnOrientationChangedListener orientationListener = new OrientationManager.OnOrientationChangedListener() {
        @Override
        public void onOrientationChanged(int orientation) {
            setDisplayOrientation(orientation);
        }
    };
    private CameraStateProvider cameraIdStore;

    public SquareCameraView(Context context) {
        super(context);
        setup(context, null);
    }

    public SquareCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public SquareCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs);
    }

    /**
     * All three constructors call setup after super, so each instance gets exactly one preview
     * child and one listener registration.
     */
    private void setup(Context context, AttributeSet attrs) {
        preview = new CameraPreview(context);
        orientationManager = new OrientationManager(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        preview.setLayoutParams(params);
        addView(preview);
        orientationManager.setListener(orientationListener);
    }

    private boolean isCameraOpen() {
        return camera != null;
    }

    private int getCameraId() {
        Integer id = cameraIdStore.getSelectedCameraId();
        // A null id means none has been chosen yet. Storing 0 makes later reads return the same
        // camera.
        if (id == null) {
            id = 0;
            setSelectedCameraId(id);
        }
        return id;
    }

    private void setDisplayOrientation(int orientation) {
        // The value is stored even when no camera is open, and only the rotation update depends on
        // an open camera.
        this.displayOrientation = orientation;
        if (isCameraOpen()) {
            int rotation = CameraUtils.calculateDisplayOrientation(displayOrientation, getCameraId());
            camera.setDisplayOrientation(rotation);
        }
    }

    private void setSelectedCameraId(int id) {
        this.cameraIdStore.setSelectedCameraId(id);
    }

    public void setCompressQuality(int uncompressedImageQuality) {
    }

    public FlashMode getFlashMode() {
        // Stays DISABLED with no camera, with a null mode, and with any mode other than on, off or
        // auto, such as torch.
        FlashMode flash = FlashMode.DISABLED;
        if (camera != null) {
            String flashMode = camera.getParameters().getFlashMode();
            if (flashMode == null) {
                flash = FlashMode.DISABLED;
            } else if (Camera.Parameters.FLASH_MODE_ON.equals(flashMode)) {
                flash = FlashMode.ON;
            } else if (Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
                flash = FlashMode.OFF;
            } else if (Camera.Parameters.FLASH_MODE_AUTO.equals(flashMode)) {
                flash = FlashMode.AUTO;
            }
        }
        return flash;
    }

    public TextureView getTextureView() {
        return preview;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Display 0 is Display.DEFAULT_DISPLAY. Pairing enable here with disable on detach keeps
        // orientation tracking limited to attached time.
        Display display = DisplayManagerCompat.getInstance(getContext()).getDisplay(0);
        orientationManager.enable(display);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        orientationManager.disable();
    }

    public void setCameraStateProvider(CameraStateProvider cameraStateProvider) {
        this.cameraIdStore = cameraStateProvider;
    }


}
