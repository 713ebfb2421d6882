/*
 * Gesture listener that returns its seek bar item to the adjustment's default value on a double
 * tap.
 */
package app.seekbar;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.adjust.Adjustment;

public final class DoubleTapDetector extends GestureDetector.SimpleOnGestureListener {

    public final SeekBarItem item;

    public final SeekBarViewHolder holder;

    public DoubleTapDetector(SeekBarViewHolder seekBarViewHolder, SeekBarItem seekBarItem) {
        super();
        this.item = seekBarItem;
        this.holder = seekBarViewHolder;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "e");
        SeekBarItem seekBarItem = this.item;
        // Example: min -1, max 1, default 0 gives 0.5 * 200 + 8 = 108, which applyProgress maps
        // back to exactly 0.
        Adjustment config = seekBarItem.config;
        // Reset the bar to the position of the default value
        seekBarItem.applyProgress(this.holder, Math.round(((config.defaultValue - config.minValue) / (config.maxValue - config.minValue)) * 200.0f + 8));
        // Returning true marks the double tap as handled.
        return true;
    }
}
