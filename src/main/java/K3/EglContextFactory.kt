/*
 * Supplies GLSurfaceView with OpenGL ES 2 contexts that share objects with sharedContext, and
 * frees each one through the same EGL display it was created on.
 */
package K3

import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay

/** Creates OpenGL ES 2 contexts for a GLSurfaceView that share objects with [sharedContext]. */
class EglContextFactory : GLSurfaceView.EGLContextFactory {
    /**
     * Read only in createContext, so it must be set before the view creates its context; left at
     * EGL_NO_CONTEXT, the new context shares nothing.
     */
    var sharedContext: EGLContext = EGL10.EGL_NO_CONTEXT

    override fun createContext(egl: EGL10, display: EGLDisplay, config: EGLConfig): EGLContext =
        egl.eglCreateContext(display, config, sharedContext, intArrayOf(EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE))

    override fun destroyContext(egl: EGL10, display: EGLDisplay, context: EGLContext) {
        egl.eglDestroyContext(display, context)
    }

    private companion object {
        const val EGL_CONTEXT_CLIENT_VERSION = 0x3098
    }
}
