// Stand-in for the app's on-device style engine (a native model runner that the sources do not hold): it reads the
// model stream, copies the photo into memory and applies a plain per-pixel operation, timing each part.
package com.seltatia.styles.offline;

import android.graphics.Bitmap;
import android.os.SystemClock;

import imaging.engine.timing.ProcessingStats;

import java.io.IOException;
import java.io.InputStream;

public final class OfflineImageProcessor {
    public Bitmap process(Bitmap bitmap, String modelName, Long modelId, InputStream model, ProcessingStats stats) throws IOException {
        long start = SystemClock.elapsedRealtime();
        model.readAllBytes();
        model.close();
        long read = SystemClock.elapsedRealtime();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        long copied = SystemClock.elapsedRealtime();
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (pixels[i] & 0xFF000000) | (~pixels[i] & 0x00FFFFFF);
        }
        Bitmap result = Bitmap.createBitmap(pixels, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        long done = SystemClock.elapsedRealtime();
        stats.setFileTime(read - start);
        stats.setMemoryTime(copied - read);
        stats.setProcessingTime(done - copied);
        return result;
    }
}
