/*
 * Abstract base for tooltips that holds their text and anchor view. The offset helpers turn the
 * anchor's screen position into coordinates relative to the tooltip's parent, which subclasses
 * pass to setX and setY.
 */
package com.seltatia.widgets.tooltip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class TooltipView extends LinearLayout {
    protected String text;

    protected View anchorView;

    public TooltipView(Context context) {
        this(context, null);
    }

    /**
     * Requires the tooltip to have a ViewGroup parent. For example, an anchor at screen x 300 and
     * a parent at 40 give 260.
     */
    protected int getHorizontalOffset(View anchor) {
        final int anchorX[] = new int[2];
        final int parentLocation[] = new int[2];
        anchor.getLocationOnScreen(anchorX);
        ((ViewGroup) getParent()).getLocationOnScreen(parentLocation);
        return anchorX[0] - parentLocation[0];
    }

    /**
     * Works like the horizontal helper but uses the y entry of each location pair.
     */
    protected int getVerticalOffset(View anchor) {
        final int anchorY[] = new int[2];
        final int parentLocation[] = new int[2];
        anchor.getLocationOnScreen(anchorY);
        ((ViewGroup) getParent()).getLocationOnScreen(parentLocation);
        return anchorY[1] - parentLocation[1];
    }

    public TooltipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TooltipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setTooltipText(String text) {
        this.text = text;
    }
}
