package com.seltatia.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.camera2.TapGestureListener;
import app.text.DoubleTapListener;

/**
 * A SeekBar whose double tap resets the value through its DoubleTapListener. Right after a double
 * tap, touches are not passed to the SeekBar (trackingTouch is false) until resetDelay has passed,
 * so the second tap does not move the thumb.
 */
public class DoubleTapSeekBar extends AppCompatSeekBar {
    public DoubleTapListener doubleTapListener;
    public boolean trackingTouch = true;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long resetDelay = 300L;
    private final GestureDetector gestureDetector;

    public DoubleTapSeekBar(Context context) {
        this(context, null);
    }

    public DoubleTapSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new TapGestureListener(this, 2));
    }

    public void setDoubleTapListener(DoubleTapListener listener) {
        this.doubleTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (doubleTapListener != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }
        if (!trackingTouch) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
