/*
 * Places a tooltip beside its anchor, centered on it vertically. Each size change reruns
 * positioning through ViewLayoutHelper, because both coordinates depend on the tooltip's own size.
 */
package com.seltatia.widgets.tooltip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class HorizontalTooltipView extends TooltipView {
    int anchorSide;

    TextView textView;

    private float computeX(View anchor) {
        // 1: the tooltip sits to the right of the anchor, otherwise to the left
        if (anchorSide == 1) {
            // With offset 100, anchor width 50 and tooltip width 80, side 1 gives 150, touching
            // the anchor's right edge; any other side gives 20, so the tooltip's right edge meets
            // the anchor's left.
            return getHorizontalOffset(anchor) + anchor.getWidth();
        } else {
            return getHorizontalOffset(anchor) - getWidth();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Forces wrap-content sizing once attached and copies the stored text into textView.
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

    private float computeY(View anchor) {
        // An anchor with top 200 and height 40 has center 220, so a tooltip 60 high gets y 190.
        final float anchorCenter = getVerticalOffset(anchor) + anchor.getHeight() / 2.0f;
        final float viewCenter = getHeight() / 2.0f;
        return anchorCenter - viewCenter;
    }

    private void updatePosition(final View anchor) {
        ViewLayoutHelper.runAfterLayout(anchor, new ViewLayoutHelper.Callback() {
            @Override
            public void onLaidOut() {
                // Skips positioning when there is no parent, because the offset helpers cast and
                // read the parent.
                if (getParent() == null) {
                    return;
                }

                setX(computeX(anchor));
                setY(computeY(anchor));
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    protected HorizontalTooltipView() {
        super(null);
    }
}
