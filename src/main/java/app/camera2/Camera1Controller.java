/*
 * Drives a device camera through the legacy android.hardware.Camera API: it opens the camera whose
 * facing matches the requested one, picks preview and picture sizes, and keeps focus, flash and
 * rotation in a shared Camera.Parameters object. Setters store their value first and push the
 * change with applyParameters only while a camera and its parameters are present; when closed,
 * startCamera later replays the stored values through configurePreview. releaseCamera clears the
 * camera, so isCameraOpen turns false. Taps become focus and metering areas via calculateTapArea,
 * and takePicture hands the JPEG bytes to PictureTakenCallback.
 */
package app.camera2;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;

import app.camera.CameraFragmentHolder;

import com.google.android.cameraview.AspectRatio;
import com.google.android.cameraview.CameraView;

import camerabase.CameraBase;

import camerahost.CameraHost;

import timber.log.Timber;

import collection.FlashModeMap;

import comparators.SizeComparator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Camera1Controller extends CameraBase {
    /**
     * Maps the integer flash mode used by callers (0 to 4) to the strings the camera parameters
     * accept; an unmapped key yields null, which no supported list contains.
     */
    public static final FlashModeMap FLASH_MODES = new FlashModeMap();
    public Camera camera;
    /**
     * Reused buffer: startCamera fills it with each scanned camera's info, so after a successful
     * scan it describes the chosen camera, and every rotation formula reads orientation and facing
     * from it.
     */
    public final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    public int cameraId;
    /**
     * Device rotation in degrees, added to displayOrientation to compute the rotation stored for
     * captured pictures.
     */
    public int deviceRotation = 0;
    /**
     * Display rotation in degrees; drives the preview's display orientation, the picture rotation
     * in configurePreview and the tap-area mapping.
     */
    public int displayOrientation = 0;
    /**
     * Requested continuous-focus state, kept even while the camera is closed so configurePreview
     * can reapply it on the next start.
     */
    public boolean continuousFocus;
    public int facing;
    /**
     * Key into FLASH_MODES; applyFlash may overwrite it with 0 when neither the requested nor the
     * current mode is supported.
     */
    public int flashMode;
    public Rect focusArea;
    /**
     * Set by startCamera once it has tried to start the preview; configurePreview uses it to stop
     * and restart the preview around a size change.
     */
    public boolean previewing;
    /**
     * Working copy of the camera settings; changes stay local until applyParameters sends them to
     * the camera.
     */
    public Camera.Parameters parameters;
    public AspectRatio aspectRatio;

    static {
        FLASH_MODES.put(0, "off");
        FLASH_MODES.put(1, "on");
        FLASH_MODES.put(2, "torch");
        FLASH_MODES.put(3, "auto");
        FLASH_MODES.put(4, "red-eye");
    }

    public Camera1Controller(CameraHost host, CameraPreview cameraPreview) {
        super(host, cameraPreview);
        // Gives the preview a back-reference to this controller through a CameraHolder.
        cameraPreview.host = new CameraHolder(this);
    }

    public final void configurePreview() {
        if (!isCameraOpen()) {
            return;
        }
        // The preview is stopped before its size changes and restarted at the end under the same
        // flag.
        if (this.previewing) {
            this.camera.stopPreview();
        }
        List<Camera.Size> supportedPreviewSizes = this.parameters.getSupportedPreviewSizes();
        CameraPreview cameraPreview = (CameraPreview) this.preview;
        int longSide = cameraPreview.surfaceWidth;
        int shortSide = cameraPreview.surfaceHeight;
        // Orders the surface sides so the target ratio is long over short, e.g. a 1080x1920
        // surface gives 1920/1080, about 1.778, whatever its orientation.
        if (shortSide > longSide) {
            int swap = longSide;
            longSide = shortSide;
            shortSide = swap;
        }
        double targetRatio = (double) longSide / shortSide;
        Camera.Size size = null;
        if (supportedPreviewSizes != null) {
            double minDiff = Double.MAX_VALUE;
            for (Camera.Size candidate : supportedPreviewSizes) {
                // First pass: among sizes whose width/height is within 0.1 of the target, keep the
                // one whose height is closest to the short side; for a 1080x1920 surface,
                // 1920x1080 (difference 0) beats 1280x720 (difference 360).
                if (Math.abs(((double) candidate.width / candidate.height) - targetRatio) <= 0.1d && Math.abs(candidate.height - shortSide) < minDiff) {
                    size = candidate;
                    minDiff = Math.abs(candidate.height - shortSide);
                }
            }
            // No size matched the ratio, so the height closest to the short side wins regardless
            // of ratio.
            if (size == null) {
                double minHeightDiff = Double.MAX_VALUE;
                for (Camera.Size candidate : supportedPreviewSizes) {
                    if (Math.abs(candidate.height - shortSide) < minHeightDiff) {
                        size = candidate;
                        minHeightDiff = Math.abs(candidate.height - shortSide);
                    }
                }
            }
        }
        this.parameters.setPreviewSize(size.width, size.height);
        List<Camera.Size> supportedPictureSizes = this.parameters.getSupportedPictureSizes();
        AspectRatio ratio = this.aspectRatio;
        // After sorting, the first entry is the pick that stays when no size matches the aspect
        // ratio.
        Collections.sort(supportedPictureSizes, new SizeComparator(5));
        Camera.Size pictureSize = supportedPictureSizes.get(0);
        for (Camera.Size candidate : supportedPictureSizes) {
            // A candidate replaces the pick only if it is at least as wide and its width equals
            // ratio.x*height/ratio.y within 0.1; with 16:9, 4032x2268 matches since 16*2268/9 =
            // 4032. The pick thus ends as the widest matching size that is at least as wide as the
            // first entry, else stays that entry.
            if (pictureSize.width <= candidate.width && Math.abs(candidate.width - ((ratio.x * candidate.height) / ratio.y)) < 0.1d) {
                pictureSize = candidate;
            }
        }
        this.parameters.setPictureSize(pictureSize.width, pictureSize.height);
        Camera.Parameters parameters = this.parameters;
        int rotation = this.displayOrientation + this.deviceRotation;
        Camera.CameraInfo info = this.cameraInfo;
        int sensorOrientation = info.orientation;
        // Front cameras (facing 1) subtract the combined display and device rotation from the
        // sensor orientation, back cameras add it, both wrapped to 0..359; sensor 90 with a total
        // of 90 gives 0 on the front and 180 on the back.
        parameters.setRotation(info.facing == 1 ? (sensorOrientation - rotation + 360) % 360 : (sensorOrientation + rotation + 360) % 360);
        // Reapplies the stored focus and flash settings to the freshly loaded parameters so one
        // applyParameters call sends everything.
        updateAutoFocus(this.continuousFocus);
        applyFlash(this.flashMode);
        applyParameters();
        if (this.previewing) {
            try {
                this.camera.startPreview();
            } catch (Throwable th) {
                Timber.e(th, "failed start camera preview");
            }
        }
    }

    /**
     * Converts a tap in view pixels into a square in the camera's -1000..1000 area space;
     * coefficient scales the 75-pixel side, so 1.0 gives 75 and 1.5 gives 112.
     */
    public final Rect calculateTapArea(int x, int y, float coefficient) {
        CameraPreview cameraPreview = (CameraPreview) this.preview;
        int width = cameraPreview.surfaceWidth;
        int height = cameraPreview.surfaceHeight;
        int areaSize = (int) (coefficient * 75.0f);
        int halfSize = areaSize / 2;
        int left = x - halfSize;
        int maxLeft = width - areaSize;
        // Keeps the square inside the surface; a tap at (10, 10) with side 75 gives left and top
        // of -27, both raised to 0.
        if (left > maxLeft) {
            left = maxLeft;
        } else if (left < 0) {
            left = 0;
        }
        int top = y - halfSize;
        int maxTop = height - areaSize;
        if (top > maxTop) {
            top = maxTop;
        } else if (top < 0) {
            top = 0;
        }
        RectF rectF = new RectF(left, top, left + areaSize, top + areaSize);
        Matrix matrix = new Matrix();
        // Undoes the preview's display rotation, and the mirroring of front cameras, so that the
        // area matches the sensor's frame.
        Camera.CameraInfo info = this.cameraInfo;
        int sensorOrientation = info.orientation;
        // For a back camera with sensor 90 and display 0 the angle is -90; a front camera with
        // sensor 270 and display 0 also gives -90.
        int rotation = -(info.facing == 1 ? (360 - ((sensorOrientation + this.displayOrientation) % 360)) % 360 : (360 + (sensorOrientation - this.displayOrientation)) % 360);
        // map view coordinates to the camera's -1000..1000 area space
        matrix.postTranslate(-(width / 2), -(height / 2));
        // On a 1080x1920 surface a left edge at 0 maps to (0 - 540) * 2000/1080 = -1000 and a
        // right edge at 75 to about -861, before rotation and mirroring.
        matrix.postScale(2000.0f / width, 2000.0f / height);
        matrix.postRotate(rotation);
        if (info.facing == 1) {
            matrix.postScale(-1.0f, 1.0f);
        }
        // mapRect yields the axis-aligned bounds of the transformed square, whose edges are then
        // rounded to whole values.
        matrix.mapRect(rectF);
        Rect rect = new Rect();
        rect.left = Math.round(rectF.left);
        rect.top = Math.round(rectF.top);
        rect.right = Math.round(rectF.right);
        rect.bottom = Math.round(rectF.bottom);
        return rect;
    }

    /**
     * Focuses and meters on a tapped point only when the camera supports at least one focus area;
     * otherwise just focusArea is updated.
     */
    public final void focusAt(int x, int y) {
        if (!isCameraOpen()) {
            return;
        }
        this.focusArea = calculateTapArea(x, y, 1.0f);
        if (this.parameters.getMaxNumFocusAreas() > 0) {
            // Switching to auto drops any continuous mode, so isContinuousFocus reads false
            // afterwards while the continuousFocus field keeps its old value.
            this.parameters.setFocusMode("auto");
            // Weight 800 within the API's 1..1000 range; the metering square below is 1.5 times
            // the focus square.
            Camera.Area[] areas = {new Camera.Area(this.focusArea, 800)};
            this.parameters.setFocusAreas(Arrays.asList(areas));
            if (this.parameters.getMaxNumMeteringAreas() > 0) {
                Camera.Area[] areas2 = {new Camera.Area(calculateTapArea(x, y, 1.5f), 800)};
                this.parameters.setMeteringAreas(Arrays.asList(areas2));
            }
            applyParameters();
            if (isCameraOpen()) {
                this.camera.autoFocus(new NoOpAutoFocusCallback());
            }
        }
    }

    /**
     * While open the answer comes from the live focus mode string, so after a tap focus it is
     * false; while closed it returns the stored request.
     */
    public final boolean isContinuousFocus() {
        if (!isCameraOpen()) {
            return this.continuousFocus;
        }
        String focusMode = this.parameters.getFocusMode();
        return focusMode != null && focusMode.contains("continuous");
    }

    public final boolean isCameraOpen() {
        // Needs both the camera and its parameters; releaseCamera nulls only the camera, which is
        // enough to make this false.
        return (this.camera == null || this.parameters == null) ? false : true;
    }

    public final void releaseCamera() {
        Camera camera = this.camera;
        if (camera != null) {
            // The field is cleared before release so later calls already see the camera as closed.
            this.camera = null;
            camera.release();
            for (CameraFragmentHolder holder : (ArrayList<CameraFragmentHolder>) (ArrayList<?>) ((CameraHost) this.host).listeners) {
                holder.getClass();
            }
        }
    }

    public final void setAutoFocus(boolean enabled) {
        // Compares against the stored request, not the live mode, so repeating the same value
        // after a tap focus does nothing.
        if (this.continuousFocus == enabled) {
            return;
        }
        // Parameters are sent only when updateAutoFocus changed them, which happens only with an
        // open camera.
        if (updateAutoFocus(enabled)) {
            applyParameters();
        }
    }

    /**
     * Records the request, then picks continuous-picture when enabled and supported, else fixed,
     * else infinity, else the first supported mode; returns true only when the parameters were
     * changed.
     */
    public final boolean updateAutoFocus(boolean enabled) {
        this.continuousFocus = enabled;
        if (isCameraOpen()) {
            List<String> supportedFocusModes = this.parameters.getSupportedFocusModes();
            if (enabled && supportedFocusModes.contains("continuous-picture")) {
                this.parameters.setFocusMode("continuous-picture");
            } else if (supportedFocusModes.contains("fixed")) {
                this.parameters.setFocusMode("fixed");
            } else if (supportedFocusModes.contains("infinity")) {
                this.parameters.setFocusMode("infinity");
            } else {
                this.parameters.setFocusMode(supportedFocusModes.get(0));
            }
            return true;
        }
        return false;
    }

    public final void applyParameters() {
        try {
            // Failures are logged and swallowed, so callers cannot tell whether the camera
            // accepted the settings; every caller checks isCameraOpen first, directly or through a
            // true result from updateAutoFocus or applyFlash.
            this.camera.setParameters(this.parameters);
        } catch (Throwable th) {
            Timber.e(th, "failed to set camera parameters");
        }
    }

    /**
     * Updates only the rotation recorded for captured pictures; the preview's display orientation
     * is left alone.
     */
    public final void setDeviceRotation(int rotation) {
        if (this.deviceRotation == rotation) {
            return;
        }
        this.deviceRotation = rotation;
        if (isCameraOpen()) {
            int totalRotation = this.displayOrientation + rotation;
            Camera.CameraInfo info = this.cameraInfo;
            int sensorOrientation = info.orientation;
            this.parameters.setRotation(info.facing == 1 ? (sensorOrientation - totalRotation + 360) % 360 : (sensorOrientation + totalRotation + 360) % 360);
            applyParameters();
        }
    }

    /**
     * Rotates the live preview; sensor 270 on a front camera with display 90 gives (360 - 0) % 360
     * = 0, and a back camera with sensor 90 and display 90 also gives 0.
     */
    public final void setDisplayOrientation(int orientation) {
        if (this.displayOrientation == orientation) {
            return;
        }
        this.displayOrientation = orientation;
        if (isCameraOpen()) {
            try {
                Camera camera = this.camera;
                Camera.CameraInfo info = this.cameraInfo;
                int sensorOrientation = info.orientation;
                camera.setDisplayOrientation(info.facing == 1 ? (360 - ((sensorOrientation + orientation) % 360)) % 360 : (360 + (sensorOrientation - orientation)) % 360);
            } catch (Exception e) {
                Timber.e((Throwable) e);
            }
        }
    }

    /**
     * When open, the camera is restarted with the new facing; when closed the value is only stored
     * for the next startCamera.
     */
    public final void setFacing(int facing) {
        int previousFacing = this.facing;
        if (previousFacing == facing) {
            return;
        }
        this.facing = facing;
        if (isCameraOpen()) {
            Camera camera = this.camera;
            if (camera != null) {
                camera.stopPreview();
            }
            this.previewing = false;
            releaseCamera();
            try {
                startCamera();
            } catch (Throwable th) {
                Timber.e(th);
                // On failure the previous facing is restored and that camera restarted; an
                // exception from this second start propagates to the caller.
                this.facing = previousFacing;
                Camera camera2 = this.camera;
                if (camera2 != null) {
                    camera2.stopPreview();
                }
                this.previewing = false;
                releaseCamera();
                startCamera();
            }
        }
    }

    /**
     * Compares against the stored mode, which applyFlash may have reset to 0 after an unsupported
     * request.
     */
    public final void setFlash(int mode) {
        if (mode == this.flashMode) {
            return;
        }
        if (applyFlash(mode)) {
            applyParameters();
        }
    }

    /**
     * Returns true when parameters changed. An unsupported request keeps the current mode if that
     * one is supported, e.g. asking for torch on a device offering only off, on and auto leaves
     * off in place and returns false; if the current mode is unsupported too, flash falls back to
     * off. While closed the request is only stored for configurePreview.
     */
    public final boolean applyFlash(int mode) {
        if (isCameraOpen()) {
            List<String> supportedFlashModes = this.parameters.getSupportedFlashModes();
            String requested = (String) FLASH_MODES.get(mode, null);
            if (supportedFlashModes != null && supportedFlashModes.contains(requested)) {
                this.parameters.setFlashMode(requested);
                this.flashMode = mode;
                return true;
            }
            String current = (String) FLASH_MODES.get(this.flashMode, null);
            if (supportedFlashModes == null || !supportedFlashModes.contains(current)) {
                this.parameters.setFlashMode("off");
                this.flashMode = 0;
                return true;
            }
            return false;
        }
        this.flashMode = mode;
        return false;
    }

    public final void setupPreviewTexture() {
        if (!isCameraOpen()) {
            return;
        }
        try {
            // Needs an open camera; an IOException from the camera is rethrown as an unchecked
            // RuntimeException.
            this.camera.setPreviewTexture(((CameraPreview) this.preview).textureView.getSurfaceTexture());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Opens the first camera whose facing equals the facing field, configures it and starts the
     * preview; exceptions from Camera.open propagate, which setFacing relies on to roll back.
     */
    public final void startCamera() {
        int numberOfCameras = Camera.getNumberOfCameras();
        int i = 0;
        Camera.CameraInfo info;
        while (true) {
            info = this.cameraInfo;
            if (i >= numberOfCameras) {
                // No camera has the requested facing; the id becomes -1 and cameraInfo holds the
                // last camera scanned.
                this.cameraId = -1;
                break;
            }
            Camera.getCameraInfo(i, info);
            if (info.facing == this.facing) {
                this.cameraId = i;
                break;
            }
            i++;
        }
        // Any camera still held is released before the new one is opened.
        if (this.camera != null) {
            releaseCamera();
        }
        this.camera = Camera.open(this.cameraId);
        // Parameters must be loaded before configurePreview, which reads supported sizes and modes
        // from them.
        this.parameters = this.camera.getParameters();
        if (this.aspectRatio == null) {
            // Defaults to 16:9 when no aspect ratio is set, since configurePreview needs one to
            // choose the picture size.
            this.aspectRatio = CameraDefaults.DEFAULT_ASPECT_RATIO;
        }
        configurePreview();
        Camera camera = this.camera;
        int orientation = this.displayOrientation;
        int sensorOrientation = info.orientation;
        camera.setDisplayOrientation(info.facing == 1 ? (360 - ((orientation + sensorOrientation) % 360)) % 360 : (360 + (sensorOrientation - orientation)) % 360);
        CameraHost cameraHost = (CameraHost) this.host;
        // Requests a layout once after the camera opens; clearing the flag makes later starts skip
        // it.
        if (cameraHost.needsLayout) {
            cameraHost.needsLayout = false;
            ((CameraView) cameraHost.cameraView).requestLayout();
        }
        for (CameraFragmentHolder holder : (ArrayList<CameraFragmentHolder>) (ArrayList<?>) cameraHost.listeners) {
            holder.getClass();
        }
        // When the texture does not exist yet, the preview starts with no texture attached until
        // setupPreviewTexture is called.
        if (((CameraPreview) this.preview).textureView.getSurfaceTexture() != null) {
            setupPreviewTexture();
        }
        // Set before startPreview so later configurePreview calls restart the preview even if this
        // start fails and is only logged.
        this.previewing = true;
        try {
            this.camera.startPreview();
        } catch (Throwable th) {
            Timber.e(th, "failed start camera preview");
        }
    }

    public final void takePicture() {
        if (isCameraOpen()) {
            try {
                // Shutter and raw callbacks are null; only the JPEG bytes reach
                // PictureTakenCallback.
                this.camera.takePicture(null, null, null, new PictureTakenCallback(this));
            } catch (Throwable th) {
                Timber.e(th, "Failed to take picture");
            }
        }
    }
}
