/*
 * Groups an EGL context, display and surface in one object; each reference is a final field set
 * once by the constructor, with no checks.
 */
package app.beauty2;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class EglHandles {
    public final EGLContext context;
    public final EGLDisplay display;
    public final EGLSurface surface;

    public EglHandles(EGLContext context, EGLDisplay display, EGLSurface surface) {
        this.context = context;
        this.display = display;
        this.surface = surface;
    }
}
