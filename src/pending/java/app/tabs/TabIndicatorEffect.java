/*
 * Places a TabLayout's indicator drawable for a scroll offset f between two tab views, in one of
 * two styles chosen by kind: 0 stretches the indicator with eased edges, and any other value fades
 * it from the old tab to the new one. Only the left and right bounds and the alpha change; top and
 * bottom are kept from the drawable's current bounds.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.AnimationUtils;
import indicator.TabIndicatorInterpolator;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorEffect extends TabIndicatorInterpolator {
    public final int kind;

    public TabIndicatorEffect(int kind) {
        super(26);
        this.kind = kind;
    }

    @Override
    public final void setIndicatorBoundsForOffset(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        float leftFraction;
        float rightFraction;
        switch (this.kind) {
            case 0:
                // Elastic: the leading edge moves ahead of the trailing edge
                RectF fromBounds = TabIndicatorInterpolator.getTabBounds(tabLayout, view);
                RectF toBounds = TabIndicatorInterpolator.getTabBounds(tabLayout, view2);
                // When moving right, the right edge follows sin and the left edge follows 1 - cos;
                // at f = 0.5 these are about 0.71 and 0.29, so the indicator is widest midway, and
                // both reach 1 at f = 1. Moving left swaps the two curves.
                if (fromBounds.left < toBounds.left) {
                    double radians = f * 3.141592653589793 / 2.0;
                    leftFraction = (float) (1.0d - Math.cos(radians));
                    rightFraction = (float) Math.sin(radians);
                } else {
                    double radians2 = f * 3.141592653589793 / 2.0;
                    leftFraction = (float) Math.sin(radians2);
                    rightFraction = (float) (1.0d - Math.cos(radians2));
                }
                drawable.setBounds(AnimationUtils.lerpInt((int) fromBounds.left, (int) toBounds.left, leftFraction), drawable.getBounds().top, AnimationUtils.lerpInt((int) fromBounds.right, (int) toBounds.right, rightFraction), drawable.getBounds().bottom);
                return;
            default:
                // Fade: fade out over the first half, fade in on the target tab over the second half
                if (f < 0.5f) {
                    // Below 0.5 the old tab's bounds are used; from 0.5 on, the new tab's bounds
                    // are used.
                    view2 = view;
                }
                RectF tabBounds = TabIndicatorInterpolator.getTabBounds(tabLayout, view2);
                float lerpBetweenFractions = f < 0.5f ? AnimationUtils.lerpBetweenFractions(1.0f, 0.0f, 0.0f, 0.5f, f) : AnimationUtils.lerpBetweenFractions(0.0f, 1.0f, 0.5f, 1.0f, f);
                drawable.setBounds((int) tabBounds.left, drawable.getBounds().top, (int) tabBounds.right, drawable.getBounds().bottom);
                // The fraction, from 0 to 1, is scaled into the drawable's 0 to 255 alpha range.
                drawable.setAlpha((int) (lerpBetweenFractions * 255.0f));
                return;
        }
    }
}
