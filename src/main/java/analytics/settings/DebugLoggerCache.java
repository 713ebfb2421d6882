/*
 * Holds one list, created empty per instance; ServiceFactory wraps the cache in a DebugLogger.
 */
package analytics.settings;

import java.util.ArrayList;

public final class DebugLoggerCache {
    public final ArrayList items;

    public DebugLoggerCache() {
        this.items = new ArrayList();
        new ArrayList();
    }
}
