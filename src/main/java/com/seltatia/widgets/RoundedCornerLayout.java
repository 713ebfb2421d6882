package com.seltatia.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.seltatia.R;

/**
 * Draws the children, then lays a mask in backgroundColor over their corners, so they look rounded
 * against a background of that color.
 */
public class RoundedCornerLayout extends RelativeLayout {
    private int backgroundColor;
    private float cornerRadius;
    private Paint paint;
    private Bitmap cachedBitmap;

    // Filled with the background color except for a cleared rounded rectangle;
    // drawn on top of the children so that only their corners are covered.
    private Bitmap createMaskBitmap(int w, int h) {
        if (w == 0 || h == 0) {
            // Either side zero gives a 1x1 transparent bitmap, because createBitmap rejects zero
            // sizes.
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(backgroundColor);
        canvas.drawRect(0, 0, w, h, maskPaint);

        // CLEAR erases the pixels under the round rect, so the color remains only outside it.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // a negative radius means fully rounded: half the width of this mask, e.g. 100 for 200
        float radius = cornerRadius < 0 ? w / 2 : cornerRadius;
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, maskPaint);
        return bitmap;
    }

    public RoundedCornerLayout(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.RoundedCornerLayout, 0, 0);
        backgroundColor = a.getColor(0, Color.WHITE);
        // Stays -1 when the attribute is absent; each mask then uses half its width.
        cornerRadius = a.getDimensionPixelSize(1, -1);
        a.recycle();
        // A ViewGroup skips draw() by default; without this the mask override would never run.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // The mask is drawn after super.draw so it lies over the children.
        super.draw(canvas);
        if (cachedBitmap == null || cachedBitmap.getWidth() != canvas.getWidth()
                || cachedBitmap.getHeight() != canvas.getHeight()) {
            // Reused until the size changes or setColor clears it.
            cachedBitmap = createMaskBitmap(canvas.getWidth(), canvas.getHeight());
        }
        canvas.drawBitmap(cachedBitmap, 0.0F, 0.0F, paint);
    }

    public void setColor(int color) {
        this.backgroundColor = color;
        // the mask is painted with the color, so it has to be rebuilt
        cachedBitmap = null;
        invalidate();
    }
}
