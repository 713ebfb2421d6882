package com.seltatia.util;

import java.io.Closeable;
import java.io.IOException;

/** Stream helpers for finally blocks. */
public final class IOUtils {
    private IOUtils() {
    }

    /** Closes the stream if there is one; a failure to close is ignored. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // The data was already written or abandoned; nothing is left to do.
        }
    }
}
