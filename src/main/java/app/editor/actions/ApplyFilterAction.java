/*
 * An ImageAction holding the Adjustment to apply, stored as given without checks.
 */
package app.editor.actions;

import app.adjust.Adjustment;

public final class ApplyFilterAction extends ImageAction {
    public final Adjustment filter;

    public ApplyFilterAction(Adjustment filter) {
        this.filter = filter;
    }
}
