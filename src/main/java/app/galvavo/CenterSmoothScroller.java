/*
 * Smooth scroller that moves a target view to the center of the list instead of one edge, at a
 * speed tied to the screen's density.
 */
package app.galvavo;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CenterSmoothScroller extends LinearSmoothScroller {
    public CenterSmoothScroller(Context context) {
        super(context);
    }

    // Averages the start- and end-aligned offsets so the target lands in the center.
    @Override
    public final int calculateDxToMakeVisible(View view, int i) {
        // The snap preference argument is ignored. For example, a start-aligned dx of -400 and an
        // end-aligned dx of 200 give -100.
        return (super.calculateDxToMakeVisible(view, -1) + super.calculateDxToMakeVisible(view, 1)) / 2;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        if (displayMetrics != null) {
            // Milliseconds per pixel, so one inch of travel takes 125 ms. At 480 dpi this is about
            // 0.26 ms per pixel.
            return 125.0f / displayMetrics.densityDpi;
        }
        // Without display metrics, the base class speed is used.
        return super.calculateSpeedPerPixel(null);
    }
}
