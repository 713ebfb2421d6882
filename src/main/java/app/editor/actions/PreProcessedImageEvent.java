/*
 * Editor action carrying a preprocessed bitmap, which the constructor requires to be non-null; the
 * reference is stored as given.
 */
package app.editor.actions;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class PreProcessedImageEvent extends EditorAction2 {
  public final Bitmap preProcessedImageBitmap;

  public PreProcessedImageEvent(Bitmap bitmap) {
    Intrinsics.checkNotNullParameter(bitmap, "preProcessedImageBitmap");
    this.preProcessedImageBitmap = bitmap;
  }
}
