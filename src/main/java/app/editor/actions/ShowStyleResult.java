/*
 * A NavigationResultBase that carries one SharedStatus, styleSet; the constructor stores it
 * without a null check.
 */
package app.editor.actions;

import app.styles.sharing.SharedStatus;

public final class ShowStyleResult extends NavigationResultBase {
    public final SharedStatus styleSet;

    public ShowStyleResult(SharedStatus styleSet) {
        this.styleSet = styleSet;
    }
}
