/*
 * An ImageAction that carries one StyleSelection; the constructor stores the reference as given,
 * with no null check.
 */
package app.editor.actions;

import com.seltatia.editor.domain.StyleSelection;

public final class StyleSelectionAction extends ImageAction {
    public final StyleSelection selection;

    public StyleSelectionAction(StyleSelection selection) {
        this.selection = selection;
    }
}
