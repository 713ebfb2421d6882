/*
 * An item touch callback that allows dragging but no swiping. It keeps a swipe state that
 * StyleTrashTouchListener sets, and it computes a scroll speed from how far a view is out of
 * bounds.
 */
package styles;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.c_2;

import itemtouch.ItemTouchCallback;

public final class ScrollSpeedCallback extends ItemTouchCallback {

    public final c_2 interpolateScroll;
    public int swipeState;

    public ScrollSpeedCallback(c_2 interpolateScroll) {
        this.interpolateScroll = interpolateScroll;
        // The value -1 marks the maximum speed as not yet read; getScrollSpeed reads it from a
        // dimension resource on its first call and reuses it afterwards.
        this.cachedMaxScrollSpeed = -1;
        this.defaultSwipeDirs = 0;
        this.defaultDragDirs = 51;
        this.swipeState = 3;
    }

    // Eases the speed by how far the view is out of bounds and how long the scroll lasts, clamped to 20..60.
    @Override
    public final int getScrollSpeed(RecyclerView recyclerView, int viewSize, int outOfBounds, long elapsedMs) {
        int signum = (int) Math.signum((float) outOfBounds);
        if (this.cachedMaxScrollSpeed == -1) {
            this.cachedMaxScrollSpeed = recyclerView.getResources().getDimensionPixelSize(2131165347);
        }
        float min = Math.min(1.0f, ((float) Math.abs(outOfBounds)) / ((float) viewSize));
        float f = min - 1.0f;
        // Take viewSize 100, outOfBounds 50, elapsedMs 1000 and a maximum of 40. The distance
        // factor 1 + (-0.5)^5 gives 38, the time factor 0.5^5 brings that to 1, and the clamp then
        // lifts it to 20.
        int scaled = (int) (((((f * f) * f) * f * f) + 1.0f) * ((float) (((int) Math.signum((float) outOfBounds)) * this.cachedMaxScrollSpeed)));
        float min2 = elapsedMs > ((long) 2000) ? 1.0f : ((float) elapsedMs) / 2000.0f;
        int speed = (int) (min2 * min2 * min2 * min2 * min2 * ((float) scaled));
        if (speed == 0) {
            speed = outOfBounds > 0 ? 1 : -1;
        }
        // An outOfBounds of 0 gives signum 0 and so returns 0, whatever the fallback above set.
        return Math.min(Math.max(Math.abs(speed), 20), 60) * signum;
    }
}
