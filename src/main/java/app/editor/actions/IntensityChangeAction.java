/*
 * Editor state action carrying a style selection; the constructor throws when given a null
 * selection, so the field is never null.
 */
package app.editor.actions;

import com.seltatia.editor.domain.StyleSelection;

import kotlin.jvm.internal.Intrinsics;

public final class IntensityChangeAction extends EditorStateAction {
  public final StyleSelection selection;

  public IntensityChangeAction(StyleSelection selection) {
    Intrinsics.checkNotNullParameter(selection, "selection");
    this.selection = selection;
  }
}
