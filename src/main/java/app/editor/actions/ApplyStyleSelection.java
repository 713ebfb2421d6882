/*
 * Action holding a style selection that must not be null; the Kotlin parameter check throws before
 * the field is set.
 */
package app.editor.actions;

import com.seltatia.editor.domain.StyleSelection;

public final class ApplyStyleSelection extends EditorAction2 {
    public final StyleSelection selection;

    public ApplyStyleSelection(StyleSelection selection) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selection, "selection");
        this.selection = selection;
    }
}
