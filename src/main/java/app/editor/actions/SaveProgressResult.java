/*
 * An ActionResultBase that carries one flag, progressEnabled, fixed when the object is built.
 */
package app.editor.actions;

public final class SaveProgressResult extends ActionResultBase {
    public final boolean progressEnabled;

    public SaveProgressResult(boolean progressEnabled) {
        this.progressEnabled = progressEnabled;
    }
}
