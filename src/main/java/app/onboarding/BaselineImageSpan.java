/*
 * Draws an image span centered vertically within its text line, then moved down by 2 dp. The
 * constructor passes the baseline alignment constant, but the overridden draw sets the position
 * itself. The 2 dp value is converted through the fragment's context, so drawing needs that
 * fragment to be attached.
 */
package app.onboarding;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import kotlin.jvm.internal.Intrinsics;

import dimens.DensityUtils;

public final class BaselineImageSpan extends ImageSpan {
    public final PaywallFragment layoutConfig;

    public BaselineImageSpan(Drawable drawable, PaywallFragment fragment) {
        super(drawable, 1);
        this.layoutConfig = fragment;
    }

    @Override  // android.text.style.ImageSpan
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Drawable drawable = this.getDrawable();
        Intrinsics.checkNotNullExpressionValue(drawable, "getDrawable(...)");
        // Save and restore keep the translation from moving any text drawn after the span.
        canvas.save();
        // Centers the drawable vertically in the line, shifted down by 2 units.
        canvas.translate(x, top + (bottom - top) / 2 - drawable.getBounds().height() / 2 + ((int)DensityUtils.dpToPx(this.layoutConfig.requireContext(), 2)));
        drawable.draw(canvas);
        canvas.restore();
    }
}
