package com.seltatia.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the styled image over the original; its alpha (0 to 255) is changed by the user's drag so
 * that the original shows through. A tap toggles between the styled image and the original.
 */
public class AlphaImageView extends AppCompatImageView {
    private static final float MAX_ALPHA = 255f;

    public interface AlphaListener {
        /**
         * @param alpha from 0 (original only) to 1 (styled image only)
         */
        void onAlphaChanged(float alpha);

        void onAlphaChangeEnd();
    }

    private Bitmap bitmap;
    private float alpha = MAX_ALPHA;
    private float startAlpha = MAX_ALPHA;
    private AlphaListener alphaListener;

    public AlphaImageView(Context context) {
        super(context);
    }

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAlphaListener(AlphaListener listener) {
        this.alphaListener = listener;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Remembers the alpha at the start of a drag; changeAlpha is relative to it.
     */
    public void startAlphaChange() {
        startAlpha = alpha;
    }

    /**
     * @param progress the drag so far as a fraction of a full swing (1 moves from 0 to 255)
     * @return the new alpha, 0 to 255
     */
    public float changeAlpha(float progress) {
        applyAlpha(startAlpha + progress * MAX_ALPHA);
        return alpha;
    }

    /**
     * Moves the alpha by a drag step, a fraction of a full swing.
     *
     * @return the new alpha, 0 to 255
     */
    public float adjustAlpha(float progress) {
        applyAlpha(alpha + progress * MAX_ALPHA);
        return alpha;
    }

    public void toggleAlpha() {
        applyAlpha(alpha > 0f ? 0f : MAX_ALPHA);
        if (alphaListener != null) {
            alphaListener.onAlphaChangeEnd();
        }
    }

    public void resetAlpha() {
        startAlpha = MAX_ALPHA;
        applyAlpha(MAX_ALPHA);
    }

    private void applyAlpha(float value) {
        alpha = Math.max(0f, Math.min(MAX_ALPHA, value));
        setImageAlpha(Math.round(alpha));
        if (alphaListener != null) {
            alphaListener.onAlphaChanged(alpha / MAX_ALPHA);
        }
    }
}
