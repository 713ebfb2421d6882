/*
 * Stores a slider's view holder and item for the double-tap listener that
 * SeekBarItem.bindViewHolder sets on the value seek bar.
 */
package app.seekbar;

import app.text.DoubleTapListener;

public final class DoubleTapHandler implements DoubleTapListener {

    public final SeekBarItem item;

    public final SeekBarViewHolder holder;

    public DoubleTapHandler(SeekBarViewHolder seekBarViewHolder, SeekBarItem seekBarItem) {
        this.item = seekBarItem;
        this.holder = seekBarViewHolder;
    }
}
