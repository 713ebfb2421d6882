/*
 * Action carrying an opacity as a plain int, with no range check.
 */
package app.editor.actions;

public final class ChangeOpacity extends EditorAction {

    public final int opacity;

    public ChangeOpacity(int opacity) {
        this.opacity = opacity;
    }
}
