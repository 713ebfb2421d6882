package app.editor.actions;

import java.io.File;

import app.subscription.Intrinsics;

public final class ExportedImageEvent extends AbstractFeatureEvent {
  public final File exportedImage;

  /**
   * The file is passed to Intrinsics.f and held by reference, not copied.
   */
  public ExportedImageEvent(File file) {
    Intrinsics.f(file, "exportedImage");
    this.exportedImage = file;
  }
}
