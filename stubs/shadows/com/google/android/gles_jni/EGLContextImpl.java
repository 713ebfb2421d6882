package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Stands in for the platform's EGL context handle, which EGL10's constants (EGL_NO_CONTEXT) create: the platform's
 * builds a native GL binding on creation, which Robolectric cannot load outside its sandbox (javax.* classes are not
 * instrumented). This one keeps the handle alone; its GL is the GLES stand-in (engine.ShadowGLES20), so getGL gives none.
 */
public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mEGLContext);
    }
}
