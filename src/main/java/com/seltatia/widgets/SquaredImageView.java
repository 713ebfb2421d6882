/*
 * Makes the image view square: the parent measures normally, then the measured width is reused as
 * the height, so a 240-pixel-wide view is always 240 tall whatever its height spec.
 */
package com.seltatia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class SquaredImageView extends ImageView {
    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), /*height*/getMeasuredWidth());
    }
}
