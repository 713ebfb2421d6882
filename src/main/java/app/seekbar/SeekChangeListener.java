/*
 * Passes seek bar movement made by the user to SeekBarItem.applyProgress for the bound holder; the
 * start and end of tracking are ignored.
 */
package app.seekbar;

import android.widget.SeekBar;

public final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final SeekBarViewHolder holder;

    public final SeekBarItem item;

    public SeekChangeListener(SeekBarViewHolder seekBarViewHolder, SeekBarItem seekBarItem) {
        this.holder = seekBarViewHolder;
        this.item = seekBarItem;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress calls from updateViews arrive with fromUser false and are skipped, so
        // applyProgress never calls itself again through this listener.
        if (fromUser) {
            this.item.applyProgress(this.holder, progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
