/*
 * Static logging facade in which each method forwards its arguments unchanged to one shared
 * ReleaseLogTree created with mode 1.
 */
package logging;

import java.util.ArrayList;

import release.ReleaseLogTree;

public abstract class Logger2 {
    public static final ArrayList loggers = new ArrayList();
    /**
     * Marked volatile, so a replaced array is seen by other threads without locking.
     */
    public static volatile LogTree[] trees = new LogTree[0];
    public static final ReleaseLogTree tree = new ReleaseLogTree(1);

    public static void debug(String message, Object... args) {
        tree.debug(message, args);
    }

    public static void info(String message, Object... args) {
        tree.info(message, args);
    }

    public static void logError(Throwable t) {
        tree.errorThrowable(t);
    }

    public static void logErrorWithMessage(Throwable t, String message, Object... args) {
        tree.error(t, message, args);
    }

    public static void warn(String message, Object... args) {
        tree.warn(message, args);
    }
}
