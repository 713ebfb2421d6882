/*
 * Holds the DebugLoggerCache it is given. It has no other state and no behavior.
 */
package analytics.destinations;

import analytics.settings.DebugLoggerCache;

public final class DestinationConfig {
    public final DebugLoggerCache debugLoggerCache;

    public DestinationConfig(DebugLoggerCache debugLoggerCache) {
        this.debugLoggerCache = debugLoggerCache;
    }
}
