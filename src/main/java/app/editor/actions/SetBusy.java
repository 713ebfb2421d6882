/*
 * Action carrying a single busy flag and no other state.
 */
package app.editor.actions;

public final class SetBusy extends EditorAction2 {
    public final boolean busy;

    public SetBusy(boolean busy) {
        this.busy = busy;
    }
}
