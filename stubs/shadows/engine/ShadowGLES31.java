package engine;

import android.opengl.GLES20;
import android.opengl.GLES31;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for GLES31's texture level query: the size of the bound texture kept by {@link ShadowGLES20}. */
@Implements(GLES31.class)
public class ShadowGLES31 {

    @Implementation
    protected static void glGetTexLevelParameteriv(int target, int level, int pname, int[] params, int offset) {
        ShadowGLES20.Texture texture = ShadowGLES20.bound();
        if (texture == null) return;
        if (pname == GLES31.GL_TEXTURE_WIDTH) params[offset] = texture.width;
        if (pname == GLES31.GL_TEXTURE_HEIGHT) params[offset] = texture.height;
    }
}
