/*
 * Feature event holding an exported image file; the constructor throws when given a null file.
 */
package app.editor.actions;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ExportedImageEvent extends AbstractFeatureEvent {
  public final File exportedImage;

  public ExportedImageEvent(File file) {
    Intrinsics.checkNotNullParameter(file, "exportedImage");
    this.exportedImage = file;
  }
}
