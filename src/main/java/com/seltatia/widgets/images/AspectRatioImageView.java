/*
 * Lets the superclass measure, then replaces the height with the measured width divided by the
 * ratio. setAspectRatio stores the ratio and asks for a new layout.
 */
package com.seltatia.widgets.images;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose height follows its width at a set aspect ratio (width / height).
 */
public class AspectRatioImageView extends AppCompatImageView {
    private double aspectRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of zero (the default) or below keeps the superclass size. For example, width 300
        // at ratio 1.5 gives height 200, regardless of the height spec.
        if (aspectRatio > 0) {
            setMeasuredDimension(getMeasuredWidth(), (int) Math.round(getMeasuredWidth() / aspectRatio));
        }
    }
}
