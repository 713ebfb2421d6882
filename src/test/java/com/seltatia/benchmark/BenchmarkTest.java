/*
 * Runs BenchmarkService's work once and checks the analytics events it logs and the
 * BenchmarkStorage flags it leaves. Events are counted as a difference from the count before the
 * run, so only that run's events matter.
 */
package com.seltatia.benchmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The benchmark reports its outcome by broadcast; the receiver tracks it. */
@RunWith(RobolectricTestRunner.class)
public class BenchmarkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Counts the logged events whose name is exactly name.
     */
    private long tracked(String name) {
        return FirebaseAnalytics.getInstance(app).getLoggedEvents().stream().filter(e -> e.name.equals(name)).count();
    }

    private void run() {
        // Calls onHandleWork directly on the created service with an empty intent, so the work
        // runs on the test thread; the idle then runs whatever it posted to the main thread.
        Robolectric.buildService(BenchmarkService.class).create().get().onHandleWork(new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutModelReportsErrorAndRunsAgainLater() {
        long errors = tracked("benchmark_error");
        run();
        assertEquals(errors + 1, tracked("benchmark_error"));
        BenchmarkStorage storage = new BenchmarkStorage(app);
        assertFalse(storage.isCompleted());
        assertFalse(storage.isInProgress());
    }

    @Test
    public void runLeftInProgressReportsFatalError() {
        // Leaves the in-progress flag set before the run, as a run that never finished would leave
        // it.
        new BenchmarkStorage(app).setInProgress(true);
        long fatal = tracked("benchmark_fatal_error");
        run();
        assertEquals(fatal + 1, tracked("benchmark_fatal_error"));
    }
}
