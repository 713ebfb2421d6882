package app.ui.layout;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.seekbar.DoubleTapDetector;
import app.seekbar.SeekBarItem;
import app.seekbar.SeekBarViewHolder;

/**
 * Touch listener of an adjustment row's title: a double tap on the title resets the adjustment
 * to its default value (see DoubleTapDetector).
 */
public final class SeekBarTouchListener implements View.OnTouchListener {
    public final SeekBarViewHolder holder;
    public final SeekBarItem item;
    private GestureDetector detector;

    public SeekBarTouchListener(SeekBarViewHolder holder, SeekBarItem item) {
        this.holder = holder;
        this.item = item;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (detector == null) {
            detector = new GestureDetector(view.getContext(), new DoubleTapDetector(holder, item));
        }
        return detector.onTouchEvent(event);
    }
}
