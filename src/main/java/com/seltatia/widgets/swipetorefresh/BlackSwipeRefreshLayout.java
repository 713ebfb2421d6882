/*
 * A SwipeRefreshLayout whose spinner is drawn in black.
 */
package com.seltatia.widgets.swipetorefresh;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Swipe-to-refresh layout of the library lists, whose spinner is black.
 */
public class BlackSwipeRefreshLayout extends SwipeRefreshLayout {
    public BlackSwipeRefreshLayout(Context context) {
        super(context);
        // The colour is set in each constructor, so views made in code and views inflated from XML
        // look the same.
        setColorSchemeColors(Color.BLACK);
    }

    public BlackSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(Color.BLACK);
    }
}
