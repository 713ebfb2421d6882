/*
 * Positions a vertical tooltip built from tooltip_up against an anchor view, clamped to its
 * parent's width. It starts transparent and gets a wrap-content size and the inherited text on
 * attach. On each size change, a callback passed to ProcessingFragment.waitForLayout sets its X
 * and Y and translates the arrow on both axes. The horizontal and arrow offsets share the same
 * centering and overflow math, so the arrow moves opposite to any clamp shift of the tooltip.
 */
package com.seltatia.widgets.tooltip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltatia.R;

public class TopTooltipView extends TooltipView {

    View arrowView;
    TextView tooltipText;

    public TopTooltipView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.tooltip_up, this, true);
        setAlpha(0);
        arrowView = findViewById(R.id.tooltip_up_arrow);
        tooltipText = (TextView) findViewById(R.id.tooltip_text);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The size is reset to wrap-content on every attach, replacing any size the parent
        // assigned.
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(layoutParams);
        tooltipText.setText(text);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePosition(anchorView);

    }

    private void updatePosition(final View anchorView) {
        ProcessingFragment.waitForLayout(anchorView, new ProcessingFragment.LayoutCallback() {
            @Override
            public void onLayout() {
                // this view is already removed from visible view hierarchy
                if (getParent() == null) {
                    return;
                }

                setX(calcHorizontalOffset(anchorView));
                setY(calcAboveOffset(anchorView));
                arrowView.setTranslationX(calcArrowOffset(anchorView));
                arrowView.setTranslationY(calcArrowVerticalOffset(anchorView));
            }
        });
    }

    private float calcAboveOffset(View anchorView) {
        // For example, anchor Y 400 and tooltip height 90 give 400 + 30 = 430.
        return getAnchorY(anchorView) + getHeight() / 3.0f;
    }

    private float calcHorizontalOffset(View anchorView) {
        // This centers the tooltip on the anchor: anchor X 200, anchor width 40 and tooltip width
        // 120 give 200 + 20 - 60 = 160. In a 300-wide parent the right overflow is 160 + 120 - 300
        // = -20 and the left overflow is -160, so 160 stands.
        float x = getAnchorX(anchorView) + anchorView.getWidth() /2.0f - getWidth() /2.0f;
        float parentRightX = ((View)getParent()).getWidth();
        float tooltipNewPosRight = x + getWidth() - parentRightX;
        // keep the tooltip inside the parent: first the right edge, then the left edge
        if (tooltipNewPosRight > 0) {
            // With anchor X 250, the centered x is 210 and the overflow is 30, so x becomes 180
            // and the tooltip's right edge meets the parent's.
            x -= tooltipNewPosRight;
        }
        float tooltipNewPosLeft = 0 - x;
        return tooltipNewPosLeft > 0 ? x + tooltipNewPosLeft : x;

    }

    private float calcArrowOffset(View anchorView) {
        float x = getAnchorX(anchorView) + anchorView.getWidth() /2.0f - getWidth() /2.0f;
        float parentRightX = ((View)getParent()).getWidth();
        float tooltipNewPosRight = x + getWidth() - parentRightX;
        // For example, parent width 300, x 150 and width 200 give an overflow of 50, so 50; the
        // left side is checked only when the right doesn't overflow.
        if (tooltipNewPosRight > 0) {
            // The tooltip was shifted left by this amount, so moving the arrow right by the same
            // amount keeps the arrow over the anchor.
            return tooltipNewPosRight;
        } else {
            float tooltipNewPosLeft = 0 - x;
            return tooltipNewPosLeft > 0 ? -tooltipNewPosLeft : 0;
        }

    }

    private float calcArrowVerticalOffset(View anchorView) {
        // For example, anchor Y 400 and tooltip height 90 give 400 - 225 = 175.
        return getAnchorY(anchorView) - getHeight()*2.5f;
    }

}
