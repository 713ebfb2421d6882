/*
 * Action wrapping a style selection; passing null fails the check named selection, so the field is
 * never null.
 */
package app.editor.actions;

import com.seltatia.editor.domain.StyleSelection;

public final class ChangeStyleSelection extends EditorAction {
    public final StyleSelection selection;

    public ChangeStyleSelection(StyleSelection selection) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selection, "selection");
        this.selection = selection;
    }
}
