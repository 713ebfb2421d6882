/*
 * Single-method callback interface that receives a ProfileCameraActivity instance.
 */
package com.seltatia.camera.ui;

public interface ProfileCameraListener {

    void onProfileCamera(ProfileCameraActivity profileCameraActivity);
}
