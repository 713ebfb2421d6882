/*
 * Smooth scroller that in mode 0 lines up the target view's centre with the centre of the box, and
 * in every other mode keeps the standard snap alignment from LinearSmoothScroller. The scroll
 * speed is set by span, so a larger span makes each pixel take less time.
 */
package widgets.recycler;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CenteringScroller extends LinearSmoothScroller {
    public final int mode;
    public final int span;

    public CenteringScroller(Context context, int itemSpan, int mode) {
        super(context);
        this.mode = mode;
        this.span = itemSpan;
    }

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (this.mode) {
            case 0:
                // Box centre minus view centre. Example: box 0..1000 and view 200..300 give 500 -
                // 250 = 250, which moves the view's centre onto 500.
                return (((boxEnd - boxStart) / 2) + boxStart) - (((viewEnd - viewStart) / 2) + viewStart);
            default:
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        }
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics metrics) {
        switch (this.mode) {
            case 0:
                // Returns milliseconds per pixel. Integer division means any span below 10 gives a
                // divisor of 1. Example: span 12 gives 12/5 = 2, so the result is 55 / densityDpi.
                return 110.0f / Math.max(1, this.span / 5) / metrics.densityDpi;
            default:
                return 110.0f / Math.max(1, this.span / 5) / metrics.densityDpi;
        }
    }
}
