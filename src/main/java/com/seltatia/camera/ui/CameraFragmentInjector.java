/*
 * Hook that supplies dependencies to a given CameraFragment instance.
 */
package com.seltatia.camera.ui;

public interface CameraFragmentInjector {
    void inject(CameraFragment fragment);
}
