package app.editor.actions;

import com.seltatia.editor.domain.StyleSelection;

/**
 * Holds a style selection. Same shape as ChangeStyle, but a distinct type.
 */
public final class ChangeStyleSelection extends EditorAction {
    public final StyleSelection selection;

    public ChangeStyleSelection(StyleSelection selection) {
        o5.d_2.f(selection, "selection");
        this.selection = selection;
    }
}
