/*
 * Action holding a style selection; the Kotlin null check in the constructor throws on null before
 * the field is assigned.
 */
package app.editor.actions;

import com.seltatia.editor.domain.StyleSelection;

public final class ChangeStyle extends EditorAction {
    public final StyleSelection selection;

    public ChangeStyle(StyleSelection selection) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selection, "selection");
        this.selection = selection;
    }
}
