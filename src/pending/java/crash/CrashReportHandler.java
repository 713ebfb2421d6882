/*
 * Writes a crash report file for uncaught throwables whose stack, or a cause's stack, has a
 * com.facebook frame, and later uploads the saved reports. uncaughtException stores the report
 * first and then hands the throwable to the wrapped handler; uploadCrashReports reads valid
 * reports from the report directory, sorts them and sends up to five under crash_reports with a
 * CrashReportCallback of kind 0.
 */
package crash;

import com.bumptech.glide.c_2;

import crashdata.CrashData;
import crashdata.CrashDataType;

import instrument.InstrumentFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.coroutine.ExceptionAnalyzer;

import org.json.JSONArray;

import app.analytics.AnalyticsGate;
import app.analytics.ReportFileFilter;

import sorting.SortComparator;

/**
 * Global uncaught exception handler for SDK-related crashes.
 *
 * <p>When an exception's stack contains com.facebook frames, a report is written to a file
 * and later uploaded by the crash upload flow.
 */
public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public static CrashReportHandler instance;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }
    public static void uploadCrashReports() {
        // Returns before touching the directory while the gate reports disabled.
        if (AnalyticsGate.isDisabled()) {
            return;
        }

        File[] files;
        File cacheDir = InstrumentFiles.getReportDir();

        // A missing directory and a failed listing both give an empty array, so sendReports is
        // still called, with an empty JSON array.
        if (cacheDir == null) {
            files = new File[0];
        }
        else {
            files = cacheDir.listFiles(new ReportFileFilter(2));
            if (files == null) {
                files = new File[0];
            }
        }
        ArrayList reports = new ArrayList();

        for (File file : files) {
            CrashData report = c_2.g(file);

            if (report.isValid()) {
                reports.add(report);
            }
        }
        Collections.sort(reports, new SortComparator(3));
        JSONArray reportsArray = new JSONArray();

        // Only the first five entries after sorting go into the payload: with eight valid reports,
        // indexes 0 to 4 are sent.
        for (int i = 0; i < reports.size() && i < 5; i++) {
            reportsArray.put(reports.get(i));
        }
        InstrumentFiles.sendReports("crash_reports", reportsArray, new CrashReportCallback(reports, 0));
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        if (throwable != null) {
            Throwable causeToExamine = null;
            // Walk the cause chain, stopping at a self-referencing cause.
            examine:
            for (Throwable thisCause = throwable; thisCause != null && thisCause != causeToExamine; thisCause = thisCause.getCause()) {
                for (StackTraceElement se : thisCause.getStackTrace()) {
                    if (se.getClassName().startsWith("com.facebook")) {
                        // The first matching frame in any link writes one report built from the
                        // outer throwable, not from that cause, and ends the whole walk.
                        ExceptionAnalyzer.analyze(throwable);
                        CrashData serializedRecord = c_2.a(throwable, CrashDataType.CrashReport);
                        if (serializedRecord.isValid()) {
                            InstrumentFiles.writeFile(serializedRecord.fileName, serializedRecord.toString());
                        }
                        break examine;
                    }
                }
                causeToExamine = thisCause;
            }
        }

        // Runs whether or not a report was written, so the earlier handler still receives the
        // crash.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
