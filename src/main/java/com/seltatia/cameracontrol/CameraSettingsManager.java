/*
 * Persists and restores camera settings in a PreferenceStore, keyed by the camera's facing value.
 * Flash mode is stored separately for each facing, so applyFlash restores the mode that was last
 * saved for whichever camera is currently active. For that reason, the facing must be set on the
 * CameraView before applyFlash runs. saveCameraState also records the facing itself.
 */
package com.seltatia.cameracontrol;

import com.google.android.cameraview.CameraView;

import com.seltatia.preferences.PreferenceStore;

import javax.inject.Inject;

public class CameraSettingsManager {

    private final PreferenceStore settings;

    @Inject
    public CameraSettingsManager(PreferenceStore settings) {
        this.settings = settings;
    }

    /**
     * The key is the facing appended to a fixed prefix, so facing 1 reads "camera_flash_mode_21".
     * It returns 0 when nothing has been saved for that facing yet.
     */
    private int loadFlashMode(int cameraId) {
        return settings.getInt("camera_flash_mode_2" + cameraId, 0);
    }

    private void saveFlashMode(int flashMode, int cameraId) {
        settings.putInt("camera_flash_mode_2" + cameraId, flashMode);
    }

    /**
     * The value stored here is the CameraView facing, passed in by saveCameraState.
     */
    private void saveCameraId(int cameraId) {
        settings.putInt("camera_id_2", cameraId);
    }

    public void applyFlash(CameraView cameraView) {
        int lastFlashMode = loadFlashMode(cameraView.getFacing());
        cameraView.setFlash(lastFlashMode);
    }

    public void saveFlash(CameraView cameraView) {
        saveFlashMode(cameraView.getFlash(), cameraView.getFacing());
    }

    public void saveCameraState(CameraView cameraView) {
        saveFlash(cameraView);
        saveCameraId(cameraView.getFacing());
    }
}
