/*
 * Times three named phases ("file", "memory" and "processing") by storing System.nanoTime readings
 * in maps keyed by phase name. Each public start or stop method passes its phase name to
 * startPhase or stopPhase. The running map makes a repeated start or stop do nothing. getDuration
 * subtracts the stored start from the stored end and converts the difference to milliseconds, so a
 * phase should be stopped before its duration is read.
 */
package app.metrics;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class PhaseTimer {
    private HashMap<String, Long> startTimes = new HashMap<>();
    private HashMap<String, Long> endTimes;
    private HashMap<String, Boolean> running;

    /**
     * Seeds every phase with zero times and a false running flag, so the map lookups find a value
     * for these three names, and a phase that never ran reports 0 ms.
     */
    public PhaseTimer() {
        this.startTimes.put("file", 0L);
        this.startTimes.put("memory", 0L);
        this.startTimes.put("processing", 0L);
        this.endTimes = new HashMap<>();
        this.endTimes.put("file", 0L);
        this.endTimes.put("memory", 0L);
        this.endTimes.put("processing", 0L);
        this.running = new HashMap<>();
        this.running.put("file", false);
        this.running.put("memory", false);
        this.running.put("processing", false);
    }

    /**
     * While a phase is running, a second start is ignored, so the first start time is kept.
     */
    private void startPhase(String str) {
        if (!this.running.get(str).booleanValue()) {
            this.running.put(str, true);
            this.startTimes.put(str, Long.valueOf(System.nanoTime()));
        }
    }

    /**
     * A stop is recorded only if the phase is running, so stopping twice keeps the first end time.
     */
    private void stopPhase(String str) {
        if (this.running.get(str).booleanValue()) {
            this.endTimes.put(str, Long.valueOf(System.nanoTime()));
            this.running.put(str, false);
        }
    }

    public void stopMemory() {
        stopPhase("memory");
    }

    public void startProcessing() {
        startPhase("processing");
    }

    public void startFile() {
        startPhase("file");
    }

    public long getFileDuration() {
        return getDuration("file");
    }

    /**
     * The name must be one of the three seeded keys, because any other name makes the map return
     * null and the unboxing fails. Example: a start of 1,000,000 ns and an end of 3,500,000 ns
     * give 2,500,000 ns, which toMillis truncates to 2.
     */
    public long getDuration(String str) {
        return TimeUnit.NANOSECONDS.toMillis(this.endTimes.get(str).longValue() - this.startTimes.get(str).longValue());
    }

    public void startMemory() {
        startPhase("memory");
    }

    public long getMemoryDuration() {
        return getDuration("memory");
    }

    public void stopFile() {
        stopPhase("file");
    }

    public long getProcessingDuration() {
        return getDuration("processing");
    }

    public void stopProcessing() {
        stopPhase("processing");
    }
}
