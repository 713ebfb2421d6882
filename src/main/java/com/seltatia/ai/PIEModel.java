/*
 * Wraps a native model handle, and close passes that handle to the native release call.
 */
package com.seltatia.ai;

public class PIEModel {
    final long handle;

    PIEModel(long handle) {
        this.handle = handle;
    }

    private native void release(long modelHandle);

    public void close() {
        release(this.handle);
    }
}
