/*
 * Base log tree whose log2 builds the final text from a format string, its arguments and an
 * optional Throwable's stack trace, then acts on it by mode. A per-thread explicit tag is read and
 * cleared on each call, so it applies to one message only. log2 casts this to ReleaseLogTree to
 * read its mode, so it needs that subclass at run time.
 */
package logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.PrintWriter;
import java.io.StringWriter;

import hashing.FloatInterpolator;

import release.ReleaseLogTree;

public abstract class LogTree {
    /**
     * Holds a tag for the next message on the current thread; log2 removes it after reading.
     */
    public final ThreadLocal explicitTag = new ThreadLocal();

    public abstract void debug(String str, Object... objArr);

    public abstract void error(Throwable th, String str, Object... objArr);

    public abstract void errorThrowable(Throwable th);

    public abstract void info(String str, Object... objArr);

    public abstract void infoThrowable(Throwable th);

    // Builds the message (formatted arguments plus stack trace) and reports errors and warnings to Crashlytics.
    public final void log2(int priority, Throwable t, String message, Object... args) {
        String str;
        ThreadLocal threadLocal = this.explicitTag;
        String str2 = (String) threadLocal.get();
        if (str2 != null) {
            threadLocal.remove();
        }
        // An empty message is treated like null, and a null or empty message with no Throwable
        // logs nothing.
        String str3 = (message == null || message.length() != 0) ? message : null;
        if (str3 == null) {
            if (t == null) {
                return;
            }
            // With no message, the text is only the stack trace, captured through a StringWriter
            // that starts with room for 256 chars.
            StringWriter stringWriter = new StringWriter(256);
            PrintWriter printWriter = new PrintWriter(stringWriter, false);
            t.printStackTrace(printWriter);
            printWriter.flush();
            str = stringWriter.toString();
        } else {
            // Formatting runs only when arguments are given, so a message with a literal % and no
            // arguments is left as is.
            if (args.length > 0) {
                str3 = String.format(str3, args);
            }
            if (t != null) {
                // The stack trace is appended to the builder started from the formatted message
                // and a "\n" separator.
                StringBuilder sb = FloatInterpolator.startWithNewline(str3, "\n");
                StringWriter stringWriter2 = new StringWriter(256);
                PrintWriter printWriter2 = new PrintWriter(stringWriter2, false);
                t.printStackTrace(printWriter2);
                printWriter2.flush();
                str = sb.append(stringWriter2.toString()).toString();
            } else {
                str = str3;
            }
        }
        // Mode 0 reports to Crashlytics; any other mode throws AssertionError.
        switch (((ReleaseLogTree) this).mode) {
            case 0:
                // Only calls with a Throwable reach Crashlytics: priority 6 (Android's Log.ERROR)
                // records the exception, and 5 (Log.WARN) logs "W/tag:text", where tag may be
                // null. Other priorities are dropped.
                if (t != null) {
                    // Exceptions from Crashlytics are swallowed, so this reporting never throws to
                    // the caller.
                    try {
                        if (priority == 6) {
                            FirebaseCrashlytics.getInstance().recordException(t);
                        } else if (priority == 5) {
                            FirebaseCrashlytics.getInstance().log("W/" + str2 + ":" + str);
                        }
                    } catch (Exception unused) {
                    }
                }
                return;
            default:
                throw new AssertionError("Missing override for log method.");
        }
    }

    public abstract void warn(String str, Object... objArr);

    public abstract void warnException(Exception exc, Object... objArr);
}
