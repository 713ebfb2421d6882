/*
 * Decodes a base image and an optional overlay image from files, stretches the overlay to the
 * base's size and paints it over the base at a given alpha, then writes the result as a JPEG to a
 * destination file. blend drives the whole path. It uses decodeBitmap to load both files as
 * mutable bitmaps, wraps the base in a Canvas and lets drawScaled paint the overlay onto that
 * canvas.
 */
package com.seltatia.styles.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.seltatia.util.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

public class ImageProcessor {
    @Inject
    public ImageProcessor() {
    }

    private Bitmap decodeBitmap(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Mutable is needed because blend wraps the base bitmap in a Canvas, and a Canvas cannot
        // be built on an immutable bitmap.
        options.inMutable = true;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    private void drawScaled(int alpha, Bitmap overlay, Bitmap base, Canvas canvas) {
        if (overlay != null) {
            // Separate x and y factors stretch the overlay to exactly the base's size without
            // keeping its aspect ratio; a 500x250 overlay on a 1000x1000 base gives scaleX 2.0 and
            // scaleY 4.0.
            float scaleX = ((float) base.getWidth()) / ((float) overlay.getWidth());
            float scaleY = ((float) base.getHeight()) / ((float) overlay.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scaleX, scaleY);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            // Paint alpha runs from 0, which leaves the overlay invisible, to 255, which draws it
            // fully opaque.
            paint.setAlpha(alpha);
            canvas.drawBitmap(overlay, matrix, paint);
        }
    }

    public File blend(int alpha, File base, File overlay, File destination) throws IOException {
        Bitmap baseBitmap = decodeBitmap(base);
        if (baseBitmap == null) {
            throw new IOException("Could not decode base image " + base);
        }
        // Unlike the base, an overlay that fails to decode is not an error: drawScaled skips a
        // null overlay and the base is written unchanged.
        Bitmap overlayBitmap = decodeBitmap(overlay);
        drawScaled(alpha, overlayBitmap, baseBitmap, new Canvas(baseBitmap));
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(destination);
            baseBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            // Bitmaps are recycled only after compress returns, while the stream is closed in
            // finally on every path.
            baseBitmap.recycle();
            if (overlayBitmap != null) {
                overlayBitmap.recycle();
            }
            return destination;
        } finally {
            IOUtils.closeQuietly(fileOutputStream);
        }
    }
}
