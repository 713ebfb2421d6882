/*
 * Effect carrying a single in-progress flag.
 */
package app.editor.actions;

public final class Processing extends EditorEffect {
    public final boolean inProgress;

    public Processing(boolean inProgress) {
        this.inProgress = inProgress;
    }
}
