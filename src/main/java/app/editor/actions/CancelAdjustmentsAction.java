/*
 * An ImageAction whose only data is the boolean force, fixed once built.
 */
package app.editor.actions;

public final class CancelAdjustmentsAction extends ImageAction {
    public final boolean force;

    public CancelAdjustmentsAction(boolean force) {
        this.force = force;
    }
}
