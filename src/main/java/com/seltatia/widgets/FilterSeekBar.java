/*
 * Turns horizontal touches into a value between min and max and draws it as a line track with a
 * round thumb. onTouchEvent maps each x through valueAt. setValue stores the clamped value,
 * redraws and reports it to the listener, while setCurrent only stores and redraws. Drags bracket
 * their updates with onStartTracking and onStopTracking. The gesture detector sees every event
 * first, turns a double tap into onReset, and then ignores further double taps for 100 ms.
 */
package com.seltatia.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider for a style's strength. The filled part of the track runs from startValue
 * to the current value; a mark shows defaultValue. Dragging sets the value, a double tap resets
 * it (the listener's onReset decides to what).
 */
public class FilterSeekBar extends View {

    public interface Listener {
        void onValueChanged(float value);

        void onStartTracking();

        void onStopTracking();

        void onReset();
    }

    public interface IntensityListener extends Listener {
    }

    public Listener listener;
    /** A locked bar ignores touches. */
    public boolean locked;
    /**
     * True from the first move of a drag until its up or cancel, so a tap without a move fires
     * neither onStartTracking nor onStopTracking.
     */
    public boolean trackingTouch;
    /** While false, taps are ignored, e.g. right after a double tap. */
    public boolean tapEnabled = true;
    /** The value under the last touch. */
    public float target;
    /**
     * Runs the delayed re-enabling of taps on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * With these defaults the range is 0 to 100, and both the thumb and the default mark sit at
     * the right end. The fill covers the whole track.
     */
    private float min = 0f;
    private float max = 100f;
    private float defaultValue = 100f;
    private float startValue = 0f;
    private float current = 100f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final GestureDetector gestureDetector;

    public FilterSeekBar(Context context) {
        this(context, null);
    }

    public FilterSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        trackPaint.setColor(Color.argb(77, 255, 255, 255));
        trackPaint.setStrokeWidth(2 * density);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(Color.WHITE);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (locked || !tapEnabled) {
                    return true;
                }
                // Clearing the flag here means the up of the second tap does not call
                // onStopTracking; a move after it starts a new tracking pass.
                trackingTouch = false;
                if (listener != null) {
                    listener.onReset();
                }
                // A double tap is also two taps; the next ones count again after a short pause.
                tapEnabled = false;
                // Drops any pending re-enable so that only the one posted next runs.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> tapEnabled = true, 100L);
                return true;
            }
        });
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
        invalidate();
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public float getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
        invalidate();
    }

    public float getStartValue() {
        return startValue;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
        invalidate();
    }

    public float getCurrent() {
        return current;
    }

    /**
     * Moves the thumb without telling the listener.
     */
    public void setCurrent(float value) {
        // Clamped to min..max, so with 0 to 100 setCurrent(130) stores 100. Changing min or max
        // later does not re-clamp current, but drawing clamps it through xOf.
        this.current = clamp(value);
        invalidate();
    }

    /**
     * Moves the thumb and tells the listener.
     */
    public void setValue(float value) {
        setCurrent(value);
        if (listener != null) {
            // The listener gets the clamped value, not the argument.
            listener.onValueChanged(current);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * For a ValueAnimator update listener whose animated values are Floats; each frame goes
     * through setValue and so reaches the listener.
     */
    public static void applyAnimatedValue(FilterSeekBar seekBar, ValueAnimator animation) {
        seekBar.setValue((Float) animation.getAnimatedValue());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the thumb's diameter plus vertical padding, rounded up. At density 2
        // thumbRadius is 16 px, so that is 32 px plus padding.
        int wanted = (int) Math.ceil(thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        int height = resolveSize(Math.max(wanted, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float left = trackLeft();
        float right = trackRight();
        canvas.drawLine(left, y, right, y, trackPaint);
        // The fill runs from startValue to current in either direction, so a current below
        // startValue fills to its left.
        canvas.drawLine(xOf(startValue), y, xOf(current), y, fillPaint);
        float mark = xOf(defaultValue);
        // The default mark is a tick thumbRadius tall, centred on the track and drawn in the
        // dimmer track paint.
        canvas.drawLine(mark, y - thumbRadius / 2, mark, y + thumbRadius / 2, trackPaint);
        canvas.drawCircle(xOf(current), y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go elsewhere, and the gesture detector sees nothing.
        if (locked || !isEnabled()) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        target = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the parent from taking over the gesture. The value changes only from the
                // first move, so a plain tap leaves it alone.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!trackingTouch) {
                    trackingTouch = true;
                    if (listener != null) {
                        listener.onStartTracking();
                    }
                }
                setValue(target);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (trackingTouch) {
                    trackingTouch = false;
                    if (listener != null) {
                        listener.onStopTracking();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private float trackLeft() {
        // The track is inset by thumbRadius so that a thumb at min or max stays within the
        // padding.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(float value) {
        float range = max - min;
        // A zero range puts every value at the left end instead of dividing by zero.
        float fraction = range == 0f ? 0f : (clamp(value) - min) / range;
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    private float valueAt(float x) {
        float width = trackRight() - trackLeft();
        // Example: with trackLeft 16, trackRight 216 and a range of 0 to 100, x 116 gives fraction
        // 0.5 and value 50. An x left of the track clamps to min, and a track of zero or negative
        // width maps every x to min.
        float fraction = width <= 0f ? 0f : (x - trackLeft()) / width;
        return clamp(min + fraction * (max - min));
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }
}
