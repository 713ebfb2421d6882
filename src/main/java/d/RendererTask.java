package d;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.render.OverlayRenderer;
import editor.render.TransformController;

/**
 * Runs on the GL thread before a frame: uploads the bitmap into a new texture and makes it the
 * overlay the renderer draws under the image, deleting the previous overlay texture.
 */
public final class RendererTask implements Runnable {
    public final TransformController controller;
    public final Bitmap bitmap;

    public RendererTask(TransformController controller, Bitmap bitmap) {
        this.controller = controller;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        OverlayRenderer program = controller.renderer.program;
        int previous = program.overlayTexturePredecessor;
        if (previous > 0) {
            GLES20.glDeleteTextures(1, new int[]{previous}, 0);
        }
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        program.overlayTexturePredecessor = ids[0];
    }
}
