/*
 * An ActionResultBase that carries one StyleSelection; the constructor stores the reference as
 * given, with no null check.
 */
package app.editor.actions;

import com.seltatia.editor.domain.StyleSelection;

public final class StyleChangedResult extends ActionResultBase {
    public final StyleSelection selection;

    public StyleChangedResult(StyleSelection selection) {
        this.selection = selection;
    }
}
