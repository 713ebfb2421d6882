/*
 * Reports how many days have passed since the popup start time stored in preferences.
 */
package analytics2;

import prefs.PreferenceCache;

import java.util.concurrent.TimeUnit;

public final class PopupHistory {
    public final PreferenceCache prefs;

    public final int daysSincePopup() {
        long MILLIS_PER_DAY = TimeUnit.DAYS.toMillis(1L);

        long ts = prefs.getPreferences().getLong("PREFS_LAST_POPUP_START_TIME", 0L);
        // A stored value of 0 means no popup time is recorded.
        if (ts == 0) {
            return 0;
        }
        // Partial days round up, so 25 hours gives 2.
        return (int) Math.ceil(((double) (System.currentTimeMillis() - ts)) / ((double) MILLIS_PER_DAY));
    }

    public PopupHistory(PreferenceCache prefs) {
        this.prefs = prefs;
    }
}
