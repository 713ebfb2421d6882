/*
 * Style event carrying a style selection; the constructor rejects null, so the field is always
 * set.
 */
package app.editor.actions;

import com.seltatia.editor.domain.StyleSelection;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionEvent extends StyleEvent {
  public final StyleSelection selection;

  public SelectionEvent(StyleSelection selection) {
    Intrinsics.checkNotNullParameter(selection, "selection");
    this.selection = selection;
  }
}
