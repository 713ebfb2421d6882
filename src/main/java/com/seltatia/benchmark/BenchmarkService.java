/*
 * Runs a one-off device benchmark as queued background work and broadcasts the result within the
 * app. onCreate injects the storage, the device info provider and the image processor, and then
 * each job runs runBenchmark. The storage's in-progress and completed flags stop a new run while
 * one is marked in progress, and stop any run after a success. A run processes a random 64x64
 * bitmap with the bundled benchmark model, computes a capped score, stores it with a slowness flag
 * and sends a success broadcast. A failure sends an error broadcast, and finding a run still in
 * progress sends a fatal one.
 */
package com.seltatia.benchmark;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.JobIntentService;

import com.google.firebase.FirebaseApp;
import com.seltatia.PrismaApplication;
import com.seltatia.common.AnalyticsService;
import device.DeviceInformationProvider;
import com.seltatia.device.info.model.SystemInfo;
import com.seltatia.styles.offline.OfflineImageProcessor;
import com.seltatia.utils.Stopwatch;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Random;

import javax.inject.Inject;

import imaging.engine.timing.ProcessingStats;

import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BenchmarkService extends JobIntentService {
    @Inject
    public BenchmarkStorage benchmarkStorage;
    @Inject
    public DeviceInformationProvider deviceInformationProvider;
    @Inject
    public AnalyticsService analytics;
    @Inject
    public OfflineImageProcessor offlineImageProcessor;
    /**
     * Static entry point that callers use to queue benchmark work through enqueueWork.
     */
    public static final BenchmarkService.WorkEnqueuer companion = new BenchmarkService.WorkEnqueuer(null);
    private final Random random = new Random();

    /**
     * This getter and the two below throw UninitializedPropertyAccessException if injection has
     * not run, that is, before onCreate.
     */
    public final BenchmarkStorage getBenchmarkStorage() {
        BenchmarkStorage storage = this.benchmarkStorage;
        if (storage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("benchmarkStorage");
            throw null;
        }

        return storage;
    }

    public final DeviceInformationProvider getDeviceInformationProvider() {
        DeviceInformationProvider provider = this.deviceInformationProvider;
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceInformationProvider");
            throw null;
        }

        return provider;
    }

    public final OfflineImageProcessor getOfflineImageProcessor() {
        OfflineImageProcessor processor = this.offlineImageProcessor;
        if (processor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("offlineImageProcessor");
            throw null;
        }

        return processor;
    }

    // Fills an RGBA bitmap with random opaque pixels
    private final Bitmap createBenchmarkBitmap(int width, int height) {
        Stopwatch benchmarkTimer = new Stopwatch();
        benchmarkTimer.start();
        byte[] bytes = new byte[height * width * 4];
        int lastIndex = bytes.length - 1;
        int offset = 0;
        // This is the last multiple of 4 not past lastIndex. For 64x64 the array has 16384 bytes,
        // lastIndex is 16383 and lastOffset is 16380, so offsets 0 through 16380 fill every pixel.
        // An empty array gives -1 and skips the loop.
        int lastOffset = ProgressionUtilKt.getProgressionLastElement(0, lastIndex, 4);
        if (lastOffset >= 0) {
            while (true) {
                int nextOffset = offset + 4;
                // nextInt(255) returns 0 to 254, so a colour channel is never 255. The fourth byte
                // is -1, which is 0xFF.
                bytes[offset] = (byte) this.random.nextInt(255);
                bytes[offset + 1] = (byte) this.random.nextInt(255);
                bytes[offset + 2] = (byte) this.random.nextInt(255);
                bytes[offset + 3] = -1;
                // The check comes after the writes, so the pixel at lastOffset is filled too.
                if (offset == lastOffset) {
                    break;
                }

                offset = nextOffset;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bytes));
        benchmarkTimer.stop();
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        return bitmap;
    }

    private final void sendErrorBroadcast(SystemInfo sysInfo) {
        // setPackage limits delivery to receivers in this app's own package.
        this.sendBroadcast(BenchmarkBroadcastReceiver.resultIntents.errorIntent(sysInfo).setPackage(getPackageName()));
    }

    private final void sendSuccessBroadcast(SystemInfo sysInfo, long timeFile, long timeMemory, long timeProcessing, float value) {
        this.sendBroadcast(BenchmarkBroadcastReceiver.resultIntents.successIntent(sysInfo, timeFile, timeMemory, timeProcessing, value).setPackage(getPackageName()));
    }

    private final void sendFatalBroadcast(SystemInfo sysInfo) {
        this.sendBroadcast(BenchmarkBroadcastReceiver.resultIntents.fatalIntent(sysInfo).setPackage(getPackageName()));
    }

    private final void runBenchmark() {
        // Empty placeholder, so the error and fatal broadcasts still have system info to send if
        // device info was never read.
        SystemInfo sysInfo = new SystemInfo();
        // When completed is set and in-progress is not, neither branch runs and nothing is
        // broadcast.
        if (!this.getBenchmarkStorage().isInProgress() && !this.getBenchmarkStorage().isCompleted()) {
            try {
                // The flag is set before any work. A process killed mid-run never reaches finally,
                // so inProgress stays true and the next job sends the fatal broadcast.
                this.getBenchmarkStorage().setInProgress(true);
                this.getBenchmarkStorage().setCompleted(false);
                SystemInfo deviceInfo = this.getDeviceInformationProvider().getSystemInfo();
                Intrinsics.checkNotNullExpressionValue(deviceInfo, "deviceInformationProvider.systemInfo");
                sysInfo = deviceInfo;
                Bitmap bitmap = this.createBenchmarkBitmap(64, 64);
                ProcessingStats result = new ProcessingStats();
                // try-with-resources closes the asset stream even when processing throws. The
                // processor fills result with the file, memory and processing times read below.
                try (InputStream stream = this.getAssets().open("benchmark")) {
                    Intrinsics.checkNotNullExpressionValue(stream, "assets.open(modelName)");
                    this.getOfflineImageProcessor().process(bitmap, "benchmark", Long.valueOf(515143145543654311L), stream, result);
                }
                long processingTime = result.getProcessingTime();
                // Weighted blend of CPU, processing speed and memory, capped at 5
                float cpuScore = sysInfo.cpuFrequency / 1E06F * sysInfo.cpuCores / 5.6F;
                float multiplier = 3;
                // Example: cpuFrequency 2000000 with 8 cores gives cpuScore about 2.857, a
                // processing time of 100 gives 300/100 = 3, and 4 GiB of memory gives 4/2 = 2.
                // That makes (42.86 + 18 + 6) / 8 ≈ 8.36, which is capped to 5. A processing time
                // of 0 divides to Infinity and is also capped to 5.
                float score = Math.min((cpuScore * multiplier * 5 + 300.0F / processingTime * multiplier * 2
                        + sysInfo.totalMemory / 1.0737418E09F / 2.0F * multiplier * 1) / 8, 5.0F);
                // Any processing time of 1000 or more marks the device as slow.
                this.getBenchmarkStorage().setSlow(processingTime >= 1000L);
                this.getBenchmarkStorage().setScore(score);
                this.sendSuccessBroadcast(sysInfo, result.getFileTime(), result.getMemoryTime(), processingTime, score);
                // Completed is set only after the success broadcast, so a throw while sending
                // takes the error path and leaves completed false.
                this.getBenchmarkStorage().setCompleted(true);
            } catch (Throwable e) {
                e.printStackTrace();
                // Leaving completed false lets a later job run the benchmark again.
                this.getBenchmarkStorage().setCompleted(false);
                this.sendErrorBroadcast(sysInfo);
            } finally {
                // Runs after both success and failure, so only a run that never reaches here
                // leaves inProgress set.
                this.getBenchmarkStorage().setInProgress(false);
            }
        } else if (this.getBenchmarkStorage().isInProgress()) {
            // A previous run is still marked as in progress
            this.sendFatalBroadcast(sysInfo);
        }

    }

    @Override
    protected void onHandleWork(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        this.runBenchmark();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to finish before any work is handled, because the getters used in
        // runBenchmark throw on unset fields.
        DaggerBenchmarkComponent.Builder builder = DaggerBenchmarkComponent.builder();
        builder.appComponent(PrismaApplication.Companion.getAppComponent(this));
        builder.build().inject(this);
        FirebaseApp.initializeApp(this);
    }

    public static final class WorkEnqueuer {
        private WorkEnqueuer() {
        }

        public final void enqueueWork(Context context, Intent work) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(work, "work");
            // JobIntentService expects the same job id, here 1000, on every enqueue for this
            // service class.
            JobIntentService.enqueueWork(context, BenchmarkService.class, 1000, work);
        }

        public WorkEnqueuer(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
