/*
 * LinearLayout that lays out a TabLayout's tab views and draws the Drawable held in tabLayout.o
 * beneath them. Its left and right bounds are set by jumpIndicatorTo at once, by
 * animateIndicatorTo through a ValueAnimator, and by updateIndicatorForOffset for a scroll offset;
 * draw then sets top and bottom from tabLayout.x. The index last targeted is kept in
 * tabLayout.c_4, which onLayout uses to restore the position or to retarget a running animation.
 */
package app.tabs;

import app.ui.AccessibilityCompat;
import indicator.TabIndicatorInterpolator;
import updates.AnimatorUpdateDispatcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.WeakHashMap;

public final class TabIndicatorView extends LinearLayout {
    public static final int DEFAULT_INDEX;
    public ValueAnimator scrollAnimator;
    public final TabLayout tabLayout;

    static {
        DEFAULT_INDEX = 0;
    }

    public TabIndicatorView(TabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        // Without this, a LinearLayout with no background skips draw, and the indicator would
        // never be painted.
        setWillNotDraw(false);
    }

    public final void jumpIndicatorTo(int n) {
        TabLayout tabLayout = this.tabLayout;
        // Leave the indicator alone while scrolling, unless it has not been drawn yet
        if (tabLayout.O == 0 || (tabLayout.getTabSelectedIndicator().getBounds().left == -1 && tabLayout.getTabSelectedIndicator().getBounds().right == -1)) {
            View childAt = getChildAt(n);
            TabIndicatorInterpolator interpolator = tabLayout.E_3;
            Drawable drawable = tabLayout.o;
            interpolator.getClass();
            RectF tabBounds = TabIndicatorInterpolator.getTabBounds(tabLayout, childAt);
            drawable.setBounds((int) tabBounds.left, drawable.getBounds().top, (int) tabBounds.right, drawable.getBounds().bottom);
            tabLayout.c_4 = n;
        }
    }

    public final void setIndicatorHeight(int n) {
        TabLayout tabLayout = this.tabLayout;
        Rect bounds = tabLayout.o.getBounds();
        // Top becomes 0 and bottom becomes n, so the bounds' height is n; draw reads that height
        // back and repositions the drawable vertically.
        tabLayout.o.setBounds(bounds.left, 0, bounds.right, n);
        requestLayout();
    }

    public final void updateIndicatorForOffset(View view, View view2, float f) {
        int n = -1;
        TabLayout tabLayout = this.tabLayout;
        // With no source view, or one of zero width, both edges are set to -1; the width is then
        // 0, so draw skips painting.
        if (view == null || view.getWidth() <= 0) {
            Drawable drawable = tabLayout.o;
            drawable.setBounds(-1, drawable.getBounds().top, n, tabLayout.o.getBounds().bottom);
        } else {
            tabLayout.E_3.setIndicatorBoundsForOffset(tabLayout, view, view2, f, tabLayout.o);
        }
        AccessibilityCompat.invalidateOnAnimation(this);
    }

    public final void animateIndicatorTo(final int n, int n2, boolean b) {
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout.c_4 == n) {
            return;
        }
        final View mChild = this.getChildAt(tabLayout.getSelectedTabPosition());
        View childAt = this.getChildAt(n);
        // If the target child does not exist, the indicator jumps to the selected tab instead and
        // c_4 is not set to n here.
        if (childAt == null) {
            this.jumpIndicatorTo(tabLayout.getSelectedTabPosition());
            return;
        }
        tabLayout.c_4 = n;
        final AnimatorUpdateDispatcher animatorUpdateListener = new AnimatorUpdateDispatcher(1, mChild, childAt, this);
        // With b true, a new animator running from 0 to 1 over n2 milliseconds is created and kept
        // in scrollAnimator; its listener gets the old and new child views.
        if (b) {
            final ValueAnimator scrollAnimator = new ValueAnimator();
            this.scrollAnimator = scrollAnimator;
            scrollAnimator.setInterpolator(tabLayout.F);
            scrollAnimator.setDuration((long)n2);
            scrollAnimator.setFloatValues(new float[] { 0.0f, 1.0f });
            scrollAnimator.addUpdateListener(animatorUpdateListener);
            scrollAnimator.start();
            return;
        }
        // An animation is already running: retarget it to the new tab
        this.scrollAnimator.removeAllUpdateListeners();
        // onLayout takes this path only while scrollAnimator exists and is running, passing n2 as
        // -1, which this branch does not use.
        this.scrollAnimator.addUpdateListener(animatorUpdateListener);
    }

    @Override
    public final void draw(Canvas canvas) {
        TabLayout tabLayout = this.tabLayout;
        int height = tabLayout.o.getBounds().height();
        if (height < 0) {
            height = tabLayout.o.getIntrinsicHeight();
        }
        // Gravity: 0 bottom, 1 center, 2 top, 3 stretch; "height" ends up as the bottom edge
        final int x = tabLayout.x;
        // Example with a view height of 48 and a drawable height of 4: x = 0 gives 44 to 48, x = 1
        // gives 22 to 26, x = 2 gives 0 to 4, x = 3 gives 0 to 48, and any other x gives 0 to 0.
        int top;
        if (x != 0) {
            if (x != 1) {
                top = 0;
                if (x != 2) {
                    if (x != 3) {
                        height = 0;
                    } else {
                        height = this.getHeight();
                    }
                }
            } else {
                top = (this.getHeight() - height) / 2;
                height = (this.getHeight() + height) / 2;
            }
        } else {
            top = this.getHeight() - height;
            height = this.getHeight();
        }
        // A width of 0 or less, as left by the -1 edges from updateIndicatorForOffset, skips the
        // indicator; the children are drawn either way, over it.
        if (tabLayout.o.getBounds().width() > 0) {
            final Rect bounds = tabLayout.o.getBounds();
            tabLayout.o.setBounds(bounds.left, top, bounds.right, height);
            tabLayout.o.draw(canvas);
        }
        super.draw(canvas);
    }

    @Override
    public final void onLayout(boolean b, int n, int n2, int n3, int n4) {
        super.onLayout(b, n, n2, n3, n4);
        final ValueAnimator scrollAnimator = this.scrollAnimator;
        final TabLayout tabLayout = this.tabLayout;
        // A running animator is retargeted to the selected tab, keeping its progress instead of
        // jumping.
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            this.animateIndicatorTo(tabLayout.getSelectedTabPosition(), -1, false);
            return;
        }
        if (tabLayout.c_4 == -1) {
            tabLayout.c_4 = tabLayout.getSelectedTabPosition();
        }
        this.jumpIndicatorTo(tabLayout.c_4);
    }

    @Override
    public final void onMeasure(int n, int n2) {
        super.onMeasure(n, n2);
        // 1073741824 is MeasureSpec.EXACTLY; equal tab widths are only worked out when the width
        // is fixed.
        if (View.MeasureSpec.getMode(n) != 1073741824) {
            return;
        }
        final TabLayout tabLayout = this.tabLayout;
        // Runs only when v is 1 or y is 2; otherwise the first measure stands.
        if (tabLayout.v != 1 && tabLayout.y != 2) {
            return;
        }
        final int childCount = this.getChildCount();
        int i = 0;
        int max = 0;
        while (i < childCount) {
            final View childAt = this.getChildAt(i);
            int max2 = max;
            if (childAt.getVisibility() == 0) {
                max2 = Math.max(max, childAt.getMeasuredWidth());
            }
            ++i;
            max = max2;
        }
        if (max <= 0) {
            return;
        }
        final int n3 = (int)com.bumptech.glide.b_2.d(this.getContext(), 16);
        // Example: three children, widest 100, n3 of 40 and a measured width of 400 give 300 <=
        // 320, so each child gets width 100 and weight 0.
        if (max * childCount <= this.getMeasuredWidth() - n3 * 2) {
            boolean forceLayout = false;
            for (int j = 0; j < childCount; ++j) {
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.getChildAt(j).getLayoutParams();
                if (layoutParams.width != max || layoutParams.weight != 0.0f) {
                    layoutParams.width = max;
                    layoutParams.weight = 0.0f;
                    forceLayout = true;
                }
            }
            // If every child already had that width and zero weight, the first measure is kept and
            // the second is skipped.
            if (!forceLayout) {
                return;
            }
        }
        else {
            // Tabs do not fit at equal width: fall back to the other mode
            tabLayout.v = 0;
            tabLayout.g(false);
        }
        super.onMeasure(n, n2);
    }

    @Override
    public final void onRtlPropertiesChanged(final int n) {
        super.onRtlPropertiesChanged(n);
    }
}
