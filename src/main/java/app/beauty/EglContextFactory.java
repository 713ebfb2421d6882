package app.beauty;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import kotlin.jvm.internal.Intrinsics;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

// Creates one GLES 2 context on first use, optionally shared with sharedContext, and returns it until it is destroyed.
public final class EglContextFactory implements GLSurfaceView.EGLContextFactory {

    public EGLContext sharedContext;

    public EGLContext cachedContext;

    @Override
    public final EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
        Intrinsics.checkNotNullParameter(egl, "egl");
        Intrinsics.checkNotNullParameter(display, "display");
        Intrinsics.checkNotNullParameter(eglConfig, "eglConfig");

        // Only the first call, or the first after destroyContext, creates a context; later calls return it whatever display or config
        // they pass.
        if (this.cachedContext == null) {
            // Requests an OpenGL ES 2 context; the attribute list must end with EGL_NONE.
            int[] attrib_list = {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL14.EGL_NONE
            };

            this.cachedContext = egl.eglCreateContext(
                    display,
                    eglConfig,
                    this.sharedContext == null ? EGL10.EGL_NO_CONTEXT : this.sharedContext,
                    attrib_list
            );
        }

        return this.cachedContext;
    }

    @Override
    public final void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        Intrinsics.checkNotNullParameter(egl, "egl");
        Intrinsics.checkNotNullParameter(display, "display");
        Intrinsics.checkNotNullParameter(context, "context");

        egl.eglDestroyContext(display, context);
        if (context == this.cachedContext) {
            this.cachedContext = null;
        }
    }

}
