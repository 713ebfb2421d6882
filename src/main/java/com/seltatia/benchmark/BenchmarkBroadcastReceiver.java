/*
 * Carries benchmark results as broadcasts. ResultIntents builds an intent with the result action,
 * the status name and the system info parameters as extras, and onReceive reads these back and
 * reports them to AnalyticsTracker. Only a SUCCESS intent carries timing and score extras, and
 * those are also saved as benchmark properties. The action string and every extra key have to
 * match between the builder and the receiver.
 */
package com.seltatia.benchmark;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.seltatia.analytics.AnalyticsTracker;
import com.seltatia.device.info.model.SystemInfo;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class BenchmarkBroadcastReceiver extends BroadcastReceiver {
    /**
     * Shared builder used by BenchmarkService; ResultIntents offers no plain public constructor.
     */
    public static final BenchmarkBroadcastReceiver.ResultIntents resultIntents = new BenchmarkBroadcastReceiver.ResultIntents(null);

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Intents with any other action are ignored, and Firebase is initialized before any
        // tracking call.
        if (Intrinsics.areEqual(intent.getAction(), "com.renrevo.benchmark.RESULT")) {
            FirebaseApp.initializeApp(context);
            if (intent.getExtras() != null) {
                SystemInfo sysInfo = SystemInfo.fromIntent(intent);
                String statusName = intent.getStringExtra("EXTRA_STATUS");
                // A missing status extra gives null, which is only logged. A name that is not
                // SUCCESS, ERROR or FATAL_ERROR makes valueOf throw IllegalArgumentException.
                BenchmarkBroadcastReceiver.ResultIntents.Status status = statusName != null ? BenchmarkBroadcastReceiver.ResultIntents.Status.valueOf(statusName) : null;
                if (status == null) {
                    Timber.e("BenchmarkBroadcastReceiver: status value is null");
                }

                if (status != null) {
                    switch (status) {
                        case SUCCESS: {
                            // Missing extras fall back to 0, so an absent time or score is tracked
                            // as zero.
                            long timeProcessing = intent.getLongExtra("EXTRA_TIME_PROCESSING", 0L);
                            float value = intent.getFloatExtra("EXTRA_VALUE", 0.0F);
                            AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                            Intrinsics.checkNotNullExpressionValue(sysInfo, "systemInfo");
                            tracker.trackBenchmarkSuccess(sysInfo, intent.getLongExtra("EXTRA_TIME_FILE", 0L), intent.getLongExtra("EXTRA_TIME_MEMORY", 0L), timeProcessing, value);
                            AnalyticsTracker.INSTANCE.setBenchmarkProperties(timeProcessing, value);
                            break;
                        }
                        case ERROR: {
                            AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                            Intrinsics.checkNotNullExpressionValue(sysInfo, "systemInfo");
                            tracker.trackBenchmarkError(sysInfo);
                            break;
                        }
                        // Last case, so falling through needs no break.
                        case FATAL_ERROR: {
                            AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                            Intrinsics.checkNotNullExpressionValue(sysInfo, "systemInfo");
                            tracker.trackBenchmarkFatalError(sysInfo);
                        }
                    }
                }
            }
        }

    }

    public static final class ResultIntents {
        private ResultIntents() {
        }

        /**
         * The status is stored as status.name(), and onReceive feeds that string to valueOf, so
         * renaming an enum constant changes what the receiver expects.
         */
        private final Intent buildIntent(SystemInfo sysInfo, BenchmarkBroadcastReceiver.ResultIntents.Status status) {
            Intent intent = new Intent("com.renrevo.benchmark.RESULT");
            intent.putExtra("EXTRA_STATUS", status.name());
            Map<String, String> params = sysInfo.toParams();
            Intrinsics.checkNotNullExpressionValue(params, "params");
            // Each params entry becomes a string extra keyed by its map key, which is how
            // SystemInfo.fromIntent in the receiver gets its data.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }

            return intent;
        }

        public final Intent errorIntent(SystemInfo sysInfo) {
            Intrinsics.checkNotNullParameter(sysInfo, "sysInfo");
            return this.buildIntent(sysInfo, BenchmarkBroadcastReceiver.ResultIntents.Status.ERROR);
        }

        public final Intent successIntent(SystemInfo sysInfo, long timeFile, long timeMemory, long timeProcessing, float value) {
            Intrinsics.checkNotNullParameter(sysInfo, "sysInfo");
            // Times go in as long extras and the score as a float extra, matching getLongExtra and
            // getFloatExtra in onReceive. A different extra type would read back as the default 0.
            Intent intent = this.buildIntent(sysInfo, BenchmarkBroadcastReceiver.ResultIntents.Status.SUCCESS).putExtra("EXTRA_TIME_FILE", timeFile).putExtra("EXTRA_TIME_MEMORY", timeMemory).putExtra("EXTRA_TIME_PROCESSING", timeProcessing).putExtra("EXTRA_VALUE", value);
            Intrinsics.checkNotNullExpressionValue(intent, "getBaseIntent(sysInfo, S\u2026RA_VALUE, benchmarkValue)");
            return intent;
        }

        public final Intent fatalIntent(SystemInfo sysInfo) {
            Intrinsics.checkNotNullParameter(sysInfo, "sysInfo");
            return this.buildIntent(sysInfo, BenchmarkBroadcastReceiver.ResultIntents.Status.FATAL_ERROR);
        }

        public ResultIntents(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public static enum Status {
            SUCCESS,
            ERROR,
            FATAL_ERROR;
        }
    }
}
