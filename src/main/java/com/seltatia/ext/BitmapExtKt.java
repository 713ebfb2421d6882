/*
 * Recycles a non-null bitmap only if it has not already been recycled.
 */
package com.seltatia.ext;

import android.graphics.Bitmap;

public final class BitmapExtKt {
    public static final void recycleSafely(Bitmap bitmap) {
        if(!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
