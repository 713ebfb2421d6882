/*
 * Wraps a Camera1Controller so the preview can reach its controller.
 */
package app.camera2;

public final class CameraHolder {
    public final Camera1Controller camera;

    public CameraHolder(Camera1Controller camera1Controller) {
        this.camera = camera1Controller;
    }
}
