/*
 * Effect carrying a bitmap, stored without a null check.
 */
package app.editor.actions;

import android.graphics.Bitmap;

public final class BitmapLoaded extends EditorEffect {
    public final Bitmap bitmap;

    public BitmapLoaded(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
