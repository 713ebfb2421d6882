/*
 * Holds one CameraFragment reference, set by the constructor and final afterward.
 */
package app.camera;

import com.seltatia.camera.ui.CameraFragment;

public final class CameraFragmentHolder {
    public final CameraFragment fragment;

    public CameraFragmentHolder(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }
}
