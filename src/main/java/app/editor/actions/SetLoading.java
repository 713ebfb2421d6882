/*
 * Action carrying a single loading flag and no other state.
 */
package app.editor.actions;

public final class SetLoading extends EditorAction2 {
    public final boolean loading;

    public SetLoading(boolean loading) {
        this.loading = loading;
    }
}
