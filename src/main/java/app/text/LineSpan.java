/*
 * Draws a span's text as usual and then strokes a line over it with the span's own paint. The
 * constructor fixes the color, width and mode. getSize reserves the plain text width, and draw
 * measures the line length with the caller's paint.
 */
package app.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import kotlin.jvm.internal.Intrinsics;

/*
 * Mode 0 strikes the text with a diagonal line; any other mode strikes it
 * horizontally through the middle. Mode 1 draws without round line caps.
 */
public final class LineSpan extends ReplacementSpan {
    public final int mode;
    public final int strokeWidth;
    public final Paint paint;

    public LineSpan(int color, int width, int mode) {
        this.mode = mode;
        this.strokeWidth = width;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the stroke edges.
        Paint paint = new Paint(1);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        if (mode != 1) {
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        this.paint = paint;
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        // Rounds up, so 12.3 px of text reserves 13. fm is left unchanged, so line height follows
        // the text paint.
        return (int) ((float) Math.ceil(paint.measureText(text, start, end)));
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(paint, "paint");
        canvas.drawText(text, start, end, x, y, paint);
        switch (this.mode) {
            case 0: {
                float bottomY = bottom;
                float width = this.strokeWidth;
                // Runs from lower left to upper right, inset by one stroke width at each end. With
                // strokeWidth 2, top 10 and bottom 40, it goes from y 34 to y 18.
                canvas.drawLine(x + width, bottomY - (this.strokeWidth * 3), (x + paint.measureText(text, start, end)) - width, (this.strokeWidth * 4) + top, this.paint);
                return;
            }
            default: {
                int verticalSum = top + bottom;
                // Centered on the midpoint of top and bottom, dropping by one stroke width across
                // the text. Top 10, bottom 40 and width 2 give y 24 to y 26.
                canvas.drawLine(x, (verticalSum - this.strokeWidth) / 2.0f, paint.measureText(text, start, end) + x, (verticalSum + this.strokeWidth) / 2.0f, this.paint);
                return;
            }
        }
    }
}
