/*
 * texSubImage2D clips the bitmap at the texture's edge, where OpenGL ES rejects such a region with
 * GL_INVALID_VALUE.
 */
package engine;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for GLUtils' bitmap uploads: the bitmap's pixels go into the bound texture kept by {@link ShadowGLES20}. */
@Implements(GLUtils.class)
public class ShadowGLUtils {

    @Implementation
    protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
        ShadowGLES20.Texture texture = ShadowGLES20.bound();
        if (texture != null) ShadowGLES20.store(texture, bitmap);
    }

    @Implementation
    protected static void texSubImage2D(int target, int level, int xoffset, int yoffset, Bitmap bitmap) {
        ShadowGLES20.Texture texture = ShadowGLES20.bound();
        if (texture == null) return;
        for (int row = 0; row < bitmap.getHeight() && row + yoffset < texture.height; row++) {
            for (int column = 0; column < bitmap.getWidth() && column + xoffset < texture.width; column++) {
                texture.pixels[(row + yoffset) * texture.width + column + xoffset] = bitmap.getPixel(column, row);
            }
        }
    }
}
