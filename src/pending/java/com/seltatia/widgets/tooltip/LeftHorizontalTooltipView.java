/*
 * Places a horizontal tooltip beside an anchor view. init inflates tooltip_left and starts the
 * tooltip fully transparent, and attaching sets a wrap-content size and the inherited text. Each
 * size change passes ProcessingFragment.waitForLayout a callback on the anchor, and that callback
 * moves the tooltip and slides its arrow using getAnchorX and getAnchorY.
 */
package com.seltatia.widgets.tooltip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltatia.R;

public class LeftHorizontalTooltipView extends TooltipView {

    View arrowView;
    TextView tooltipText;

    public LeftHorizontalTooltipView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.tooltip_left, this, true);
        setAlpha(0);
        arrowView = findViewById(R.id.tooltip_left_arrow);
        tooltipText = (TextView) findViewById(R.id.tooltip_text);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // This replaces whatever size the parent's layout params held with wrap-content, so the
        // tooltip measures to its text. Layout params must already exist when the view is
        // attached.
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
                setY(calcCenterOffset(anchorView));
                arrowView.setTranslationX(calcArrowOffset(anchorView));
            }
        });
    }

    private float calcCenterOffset(View anchorView) {
        // This centers the tooltip vertically on the anchor: anchor Y 100, anchor height 40 and
        // tooltip height 60 give 100 + 20 - 30 = 90.
        return getAnchorY(anchorView) + anchorView.getHeight() / 2.0f - getHeight() / 2.0f;
    }

    private float calcHorizontalOffset(View anchorView) {
        // For example, anchor X 200 and tooltip width 120 give 200 - 30 = 170.
        return getAnchorX(anchorView) - getWidth() / 4.0f;
    }

    private float calcArrowOffset(View anchorView) {
        // For example, anchor width 80 and anchor X 30 give 80 - 60 = 20.
        return anchorView.getWidth() - getAnchorX(anchorView) * 2.0f;
    }

}
