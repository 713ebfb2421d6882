/*
 * Holds the reusable Android drawing objects for a shadow: a path, a clear paint, an ambient
 * paint, a dithered fill paint and an outline paint. It also holds three shadow colors and static
 * gradient color and stop arrays. The constructor sets every color from black with a fixed alpha.
 * The outline paint is built last because it copies the fill paint's settings.
 */
package app.graphics;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaints {
    public static final int[] gradientColors;
    public static final float[] gradientStops;
    public static final int[] spotGradientColors;
    public static final float[] spotGradientStops;
    public final Paint ambientPaint;
    public int ambientColor;
    public final Paint clearPaint;
    public final Paint fillPaint;
    public final Paint outlinePaint;
    public int penumbraColor;
    public final Path shadowPath;
    public int spotColor;

    static {
        gradientColors = new int[3];
        gradientStops = new float[]{0f, 0.5f, 1f};
        spotGradientColors = new int[4];
        // Each stop array is as long as its color array (3 and 4), which Android gradient shaders
        // need; the repeated 0 puts the first two spot colors at the same start position.
        spotGradientStops = new float[]{0f, 0f, 0.5f, 1f};
    }

    public ShadowPaints() {
        super();
        this.shadowPath = new Path();
        this.clearPaint = new Paint();
        this.ambientPaint = new Paint();
        // Alpha is out of 255, so 68 is about 27% opaque, 20 about 8%, and 0 fully transparent for
        // the penumbra.
        this.ambientColor = ColorUtils.setAlphaComponent(Color.BLACK, 68);
        this.spotColor = ColorUtils.setAlphaComponent(Color.BLACK, 20);
        this.penumbraColor = ColorUtils.setAlphaComponent(Color.BLACK, 0);
        this.ambientPaint.setColor(this.ambientColor);
        this.clearPaint.setColor(0);
        // 4 = Paint.DITHER_FLAG
        Paint fill = new Paint(4);
        this.fillPaint = fill;
        fill.setStyle(Paint.Style.FILL);
        // The Paint copy constructor takes the fill paint's flags and FILL style as they are now;
        // later changes to either paint do not reach the other.
        Paint outline = new Paint(this.fillPaint);
        this.outlinePaint = outline;
    }
}
