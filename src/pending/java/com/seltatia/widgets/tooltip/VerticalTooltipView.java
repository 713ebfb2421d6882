/*
 * Positions a tooltip at a vertical offset from its anchor's top. It is centered horizontally on
 * the anchor but kept inside the parent's width, and arrowView is shifted by how far the centered
 * position overflowed. Each size change reruns positioning.
 */
package com.seltatia.widgets.tooltip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class VerticalTooltipView extends TooltipView {
    int position;

    TextView textView;
    View arrowView;

    /**
     * Returns the overflow of the centered position: positive past the parent's right edge,
     * negative before its left edge, zero if it fits. With parent 400, tooltip 200 and anchor
     * center 350, x 250 overflows by 50, so the arrow moves +50 while computeX places the tooltip
     * at 200.
     */
    private float computeArrowOffset(View anchorX) {
        final float anchorCenter = getHorizontalOffset(anchorX) + anchorX.getWidth() / 2.0f;
        final float viewCenter = getWidth() / 2.0f;
        final float thisX = anchorCenter - viewCenter;

        final float rightOffset = (thisX + getWidth()) - ((View) getParent()).getWidth();
        if (rightOffset > 0) {
            return rightOffset;
        }

        final float leftOffset = 0 - thisX;
        if (leftOffset > 0) {
            return -leftOffset;
        }

        return 0.0f;
    }

    /**
     * Clamps on the right first, then on the left, so a tooltip wider than its parent ends at x 0.
     * With anchor center 40 and tooltip width 200, x -60 is raised to 0.
     */
    private float computeX(View anchorX) {
        final float anchorCenter = getHorizontalOffset(anchorX) + anchorX.getWidth() / 2.0f;
        final float viewCenter = getWidth() / 2.0f;
        float thisX = anchorCenter - viewCenter;

        final float rightOffset = (thisX + getWidth()) - ((View) getParent()).getWidth();
        if (rightOffset > 0) {
            thisX = thisX - rightOffset;
        }

        final float leftOffset = 0 - thisX;
        if (leftOffset > 0) {
            thisX = thisX + leftOffset;
        }
        return thisX;
    }

    private float computeY(View anchor) {
        // With anchor top 300 and tooltip height 80, position 2 gives 380; any other position
        // gives 220, where the tooltip's bottom meets the anchor's top.
        if (position == 2) {
            return getVerticalOffset(anchor) + getHeight();
        } else {
            return getVerticalOffset(anchor) - getHeight();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(lp);
        textView.setText(text);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePosition(anchorView);
    }

    private void updatePosition(final View anchor) {
        ViewLayoutHelper.runAfterLayout(anchor, new ViewLayoutHelper.Callback() {
            @Override
            public void onLaidOut() {
                // Skips positioning when there is no parent, because every compute step reads the
                // parent.
                if (getParent() == null) {
                    return;
                }

                setX(computeX(anchor));
                setY(computeY(anchor));
                arrowView.setTranslationX(computeArrowOffset(anchor));
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    protected VerticalTooltipView() {
        super(null);
    }
}
