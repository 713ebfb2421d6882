/*
 * Static helpers for View visibility, animator loading and gradient backgrounds.
 */
package com.seltatia.ext;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;

public final class ViewExtensions {
    public static final void makeVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static final void makeGone(View view) {
        view.setVisibility(View.GONE);
    }

    public static final void makeInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static final boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Hiding here uses GONE, not INVISIBLE, so the view also gives up its layout space. Use
     * makeInvisible to keep the space.
     */
    public static final void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static final void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * Inflates the animator and binds it to the view without starting it. The caller decides when
     * to start it.
     */
    public static final Animator loadAnimator(View view, int animatorRes) {
        Animator animator = AnimatorInflater.loadAnimator(view.getContext(), animatorRes);
        animator.setTarget(view);
        return animator;
    }

    /**
     * colors and positions are passed straight to LinearGradient, so they must match in length, or
     * positions may be null for even spacing.
     */
    public static final void setVerticalGradientBackground(View view, final int[] colors, final float[] positions) {
        // The factory's resize receives the drawable's current size, so the gradient is rebuilt to
        // fit whenever the view's bounds change.
        ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // The gradient runs down the horizontal centre line from the top edge to one pixel
                // past the bottom. With two colors on a 100-pixel-tall view, it spans y=0 to
                // y=101.
                return new LinearGradient((float)width / 2.0F, 0.0F, (float)width / 2.0F, (float)height + 1.0F, colors, positions, Shader.TileMode.REPEAT);
            }
        };
        PaintDrawable drawable = new PaintDrawable();
        drawable.setShape(new RectShape());
        drawable.setShaderFactory(shaderFactory);
        view.setBackground(drawable);
    }
}
