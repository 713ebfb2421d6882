/*
 * Measures a time span with the monotonic System.nanoTime clock and reports it in milliseconds.
 */
package com.seltatia.timing;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class StopWatch {
    private boolean running;
    private long startTime;
    private long stopTime;

    @Inject
    public StopWatch() {
        this.startTime = 0;
        this.stopTime = 0;
        this.running = false;
    }

    public long getElapsedMillis() {
        // Uses the latest start and stop readings, truncated to whole milliseconds, so a span of
        // 1,999,999 ns reports 1.
        return TimeUnit.NANOSECONDS.toMillis(this.stopTime - this.startTime);
    }

    public void start() {
        // A second start while running is ignored and keeps the first start time.
        if (!this.running) {
            this.running = true;
            this.startTime = System.nanoTime();
        }
    }

    public void stop() {
        if (this.running) {
            this.stopTime = System.nanoTime();
            this.running = false;
        }
    }
}
