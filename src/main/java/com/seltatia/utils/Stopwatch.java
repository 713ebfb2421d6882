package com.seltatia.utils;

import android.os.SystemClock;

/** Measures the time between start and stop, in milliseconds. */
public final class Stopwatch {
    private long startedAt;
    private long elapsed;

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        elapsed = SystemClock.elapsedRealtime() - startedAt;
    }

    public long getElapsed() {
        return elapsed;
    }
}
