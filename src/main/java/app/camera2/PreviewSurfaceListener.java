/*
 * Keeps CameraPreview's stored surface size in step with its TextureView and restarts camera
 * preview setup when the texture appears or changes size. Both of those callbacks reset the view
 * transform, then have the host's camera controller attach the preview texture and apply its
 * parameters. Destruction only zeroes the size.
 */
package app.camera2;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {

    public final CameraPreview preview;

    public PreviewSurfaceListener(CameraPreview cameraPreview) {
        this.preview = cameraPreview;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.preview.surfaceWidth = width;
        this.preview.surfaceHeight = height;
        // A new Matrix is the identity, so any earlier scaling or rotation of the preview is
        // cleared.
        this.preview.textureView.setTransform(new Matrix());
        // Throws NullPointerException if preview.host has not been set yet.
        Camera1Controller camera1Controller = this.preview.host.camera;
        camera1Controller.setupPreviewTexture();
        camera1Controller.applyParameters();
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        this.preview.surfaceWidth = 0;
        this.preview.surfaceHeight = 0;
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        this.preview.surfaceWidth = width;
        this.preview.surfaceHeight = height;
        this.preview.textureView.setTransform(new Matrix());
        Camera1Controller camera1Controller = this.preview.host.camera;
        camera1Controller.setupPreviewTexture();
        camera1Controller.applyParameters();
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
