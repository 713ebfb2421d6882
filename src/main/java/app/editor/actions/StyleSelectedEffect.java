/*
 * An EditorEffect that carries one StyleSelection; the constructor stores the reference as given,
 * with no null check.
 */
package app.editor.actions;

import com.seltatia.editor.domain.StyleSelection;

public final class StyleSelectedEffect extends EditorEffect {
    public final StyleSelection selection;

    public StyleSelectedEffect(StyleSelection selection) {
        this.selection = selection;
    }
}
