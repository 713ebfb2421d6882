/*
 * Feature event bundling an exported image file with a shared flag and a route; only the file is
 * null-checked, so the route may be null.
 */
package app.editor.actions;

import com.seltatia.editor.domain.EditorNews;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ExportedImageRouteEvent extends AbstractFeatureEvent {
  public final File exportedImage;
  public final boolean isShared;
  public final EditorNews.Route route;

  public ExportedImageRouteEvent(File file, boolean isShared, EditorNews.Route route) {
    Intrinsics.checkNotNullParameter(file, "exportedImage");
    this.exportedImage = file;
    this.isShared = isShared;
    this.route = route;
  }
}
