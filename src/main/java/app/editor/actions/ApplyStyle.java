/*
 * Wish holding a style selection that must not be null; the constructor rejects null, and the
 * mapper turns the wish into Style.Select.
 */
package app.editor.actions;

import com.seltatia.editor.domain.StyleSelection;

public final class ApplyStyle extends EditorStateFlow {
    public final StyleSelection selection;

    public ApplyStyle(StyleSelection selection) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selection, "selection");
        this.selection = selection;
    }
}
