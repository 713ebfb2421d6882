/*
 * Rate-limited logger that reports one method invocation through a ClientTelemetryApi client. log
 * picks a path by the mode fixed at construction: mode 0 puts the caller's first int in the first
 * slot, while any other mode puts 25503 there and drops it; the second int goes in the next slot
 * either way. Both paths share lastLogTime, which starts at -1 so the first call after
 * construction sends. All three methods are synchronized on the logger, so each check-and-send
 * runs for one caller at a time.
 */
package app.media;

import android.content.Context;
import android.os.SystemClock;

import apisettings.TelemetryOptions;
import com.facebook.v_2;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.clearcut.m_2;
import logoptions.LoggerSettings;
import tasks.Task;
import tasks.TaskExecutors;
import telemetry.ClientTelemetryApi;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class VisionLogger {
    public final ClientTelemetryApi client;
    public final AtomicLong lastLogTime;
    public final int mode;

    /**
     * Both switch branches build the same state, so i only decides which path log takes later; the
     * client is always created with LoggerSettings "mlkit:vision" and TelemetryOptions.DEFAULT.
     */
    public VisionLogger(Context context, int i) {
        this.mode = i;
        v_2 api = ClientTelemetryApi.API;
        switch (i) {
            case 1:
                AtomicLong atomicLong = new AtomicLong(-1L);
                this.lastLogTime = atomicLong;
                LoggerSettings loggerSettings = new LoggerSettings("mlkit:vision");
                this.client = new ClientTelemetryApi(context, api, loggerSettings, TelemetryOptions.DEFAULT);
                return;
            default:
                AtomicLong atomicLong2 = new AtomicLong(-1L);
                this.lastLogTime = atomicLong2;
                LoggerSettings loggerSettings2 = new LoggerSettings("mlkit:vision");
                this.client = new ClientTelemetryApi(context, api, loggerSettings2, TelemetryOptions.DEFAULT);
                return;
        }
    }

    // Sends nothing within 30 minutes of the last recorded time.
    private final synchronized void logInvocation(int i, long j, long j2) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Example: with a recorded time of 1,000,000 ms, a call at 2,700,000 ms is 1,700,000 ms
        // later, under the 1,800,000 ms limit, and sends nothing; a call at 2,800,001 ms sends.
        // elapsedRealtime is monotonic, so wall-clock changes don't move the window.
        if (this.lastLogTime.get() == -1 || elapsedRealtime - this.lastLogTime.get() > TimeUnit.MINUTES.toMillis(30L)) {
            Task send = this.client.send(new TelemetryData(0, Arrays.asList(new MethodInvocation(25503, i, 0, j, j2, null, null, 0, -1))));
            // The completion listener receives the send time and this logger; this class itself
            // never writes lastLogTime after the constructor.
            m_2 tasksExecutorCallback = new m_2(1, elapsedRealtime, this);
            // getClass() throws NullPointerException if send returned null, before any listener is
            // attached.
            send.getClass();
            send.addOnCompleteListener(TaskExecutors.DIRECT, tasksExecutorCallback);
        }
    }

    // Sends nothing within 30 minutes of the last recorded time.
    private final synchronized void logWithTelemetry(int i, int i2, long j, long j2) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (this.lastLogTime.get() == -1 || elapsedRealtime - this.lastLogTime.get() > TimeUnit.MINUTES.toMillis(30L)) {
            // The same check as logInvocation, except that the caller's two ints fill the first
            // two slots and the listener is built with 0 instead of 1.
            Task send = this.client.send(new TelemetryData(0, Arrays.asList(new MethodInvocation(i, i2, 0, j, j2, null, null, 0, -1))));
            m_2 tasksExecutorCallback = new m_2(0, elapsedRealtime, this);
            send.getClass();
            send.addOnCompleteListener(TaskExecutors.DIRECT, tasksExecutorCallback);
        }
    }

    /**
     * Mode 0 takes the telemetry path; every other mode, including the 1 the constructor singles
     * out, goes to logInvocation and drops i.
     */
    public final synchronized void log(int i, int i2, long j, long j2) {
        switch (this.mode) {
            case 0:
                logWithTelemetry(i, i2, j, j2);
                return;
            default:
                logInvocation(i2, j, j2);
                return;
        }
    }
}
