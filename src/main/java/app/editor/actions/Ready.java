/*
 * Effect carrying a single ready flag.
 */
package app.editor.actions;

public final class Ready extends EditorEffect {
    public final boolean ready;

    public Ready(boolean ready) {
        this.ready = ready;
    }
}
