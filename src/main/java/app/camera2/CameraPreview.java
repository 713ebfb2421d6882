/*
 * Inflates a layout holding a TextureView into the given parent and registers a
 * PreviewSurfaceListener, which records the surface size here and restarts the host camera's
 * preview.
 */
package app.camera2;

import android.content.Context;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

public final class CameraPreview {

    /**
     * Must be set before the surface becomes available, because the listener reads host.camera.
     */
    public CameraHolder host;

    public final TextureView textureView;
    public int surfaceWidth;
    public int surfaceHeight;

    public CameraPreview(Context context, ViewGroup viewGroup) {
        View inflate = View.inflate(context, 2131493105, viewGroup);
        TextureView textureView = (TextureView) inflate.findViewById(2131296884);
        this.textureView = textureView;
        textureView.setSurfaceTextureListener(new PreviewSurfaceListener(this));
    }
}
