/*
 * Supplies the 16:9 aspect ratio startCamera uses when none is set.
 */
package app.camera2;

import com.google.android.cameraview.AspectRatio;

public interface CameraDefaults {
    AspectRatio DEFAULT_ASPECT_RATIO = AspectRatio.of(16, 9);
}
