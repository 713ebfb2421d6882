/*
 * Throws IllegalThreadStateException unless the calling thread is a GlThread; the conditional cast
 * yields null for any other thread.
 */
package com.seltatia.gl;

public final class GlThreadChecker {

    public final static void checkGlThread()
    {
        Thread t = Thread.currentThread();
        if((t = (Thread)(t instanceof GlThread  ? t : null)) == null)
        {
            throw new IllegalThreadStateException("Use GL-functions not on the eglContext holder thread");
        }
    }
}
