/*
 * An abstract Drawable that also takes text-drawable callbacks. Subclasses must handle state
 * changes and attach themselves to a view inside a FrameLayout.
 */
package ui.overlay;

import com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

public abstract class OverlayDrawable extends Drawable implements TextDrawableDelegate {
    @Override
    public abstract boolean onStateChange(int[] state);

    public abstract void attachToView(View view, FrameLayout frameLayout);
}
