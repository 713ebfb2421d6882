package sync;

import device.DeviceTracker;

import prefs.PreferenceCache;

/**
 * The paywall's promo interactor: promo flags live in prefs (e.g. "promo_dont_show_" + promo id).
 */
public class SyncManager {
    public final PreferenceCache prefs;
    public final DeviceTracker tracker;

    public SyncManager(PreferenceCache prefs, DeviceTracker tracker) {
        this.prefs = prefs;
        this.tracker = tracker;
    }
}
