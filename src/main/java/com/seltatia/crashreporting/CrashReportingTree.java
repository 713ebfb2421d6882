/*
 * Timber tree that forwards only logs carrying a throwable to Crashlytics.
 */
package com.seltatia.crashreporting;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Forwards errors and warnings that carry a throwable to Crashlytics. */
public class CrashReportingTree extends timber.log.Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (t != null) {
            // Crashlytics exceptions are swallowed, so logging never throws.
            try {
                // 6 and 5 are Android's Log.ERROR and Log.WARN; errors become recorded exceptions,
                // and warnings become text lines.
                if (priority == 6) {
                    FirebaseCrashlytics.getInstance().recordException(t);
                } else if (priority == 5) {
                    FirebaseCrashlytics.getInstance().log("W/" + tag + ":" + message);
                }
            } catch (Exception ignored) {
            }
        }
    }
}
