package camerabase;

/**
 * Base of the camera controllers: the host that hears the camera's events and the preview it draws into.
 */
public abstract class CameraBase {
    public final Object host;
    public final Object preview;

    public CameraBase(Object host, Object preview) {
        this.host = host;
        this.preview = preview;
    }
}
