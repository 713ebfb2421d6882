/*
 * Shows a camera preview on a TextureView whose height follows its width by a settable ratio. The
 * listener set in the constructor restarts the preview whenever the surface arrives or is resized,
 * and startCameraPreview acts only when both the camera field and the surface texture are
 * non-null.
 */
package com.seltatia.widgets.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import timber.log.Timber;

public class CameraPreview extends TextureView {
    private double ratio = 4.0 / 3.0;

    private final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {

        // Both arguments are only logged; the preview always binds to getSurfaceTexture(), not to
        // the surface passed in.
        private void reconfigure(SurfaceTexture surface, int width, int height) {
            Timber.d("reconfigure preview:" + width + ":" + height + ":" + (surface == null));
            startCameraPreview();
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            reconfigure(surface, width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            reconfigure(surface, width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the view release the texture itself after this callback.
            Timber.d("surface destroyed");
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    private Camera camera;

    private void startCameraPreview() {
        Timber.d("startPreview");

        try {
            if (camera != null && getSurfaceTexture() != null) {
                camera.setPreviewTexture(getSurfaceTexture());
                camera.startPreview();
            }
        } catch (Exception e) { // here may be RuntimeException or IOException
            // Failures are logged and swallowed, so they do not propagate into the surface
            // callback.
            Timber.e("Failed to start preview: " + e.getMessage());
        }
    }

    public CameraPreview(Context context) {
        super(context);
        setSurfaceTextureListener(surfaceListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width constraint is resolved first, then the height is overridden; for
        // example, width 300 with the default 4/3 gives height 400.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), (int) (ratio * getMeasuredWidth()));
    }

    /**
     * The ratio is read only in onMeasure, so a new value applies from the next measure pass.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
    }
}
