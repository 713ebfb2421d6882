/*
 * A SwipeRefreshLayout whose refresh spinner is tinted with one app color, set by both
 * constructors once the superclass is built.
 */
package com.seltatia.widgets.swipetorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.seltatia.R;

public class BlueSwipeRefreshLayout extends SwipeRefreshLayout {
    public BlueSwipeRefreshLayout(Context context) {
        super(context);
        applyBlueColorScheme();
    }

    public BlueSwipeRefreshLayout(Context context, AttributeSet xmlState) {
        super(context, xmlState);
        applyBlueColorScheme();
    }

    private void applyBlueColorScheme() {
        // With a single color passed, the spinner shows only that color instead of cycling.
        setColorSchemeColors(getResources().getColor(R.color.blue_2));
    }
}
