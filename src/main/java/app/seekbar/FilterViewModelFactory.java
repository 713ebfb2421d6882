package app.seekbar;

import app.adjust.Adjustment;
import app.gallery.support.CallbackDispatcher;

/**
 * Builds the seek bar rows of the adjustments list, one per adjustment.
 */
public final class FilterViewModelFactory {
    public final SeekBarItem create(String title, Adjustment adjustment, CallbackDispatcher callback) {
        return new SeekBarItem(title, adjustment, callback);
    }
}
