/*
 * Action carrying a width and a height, stored as given without validation.
 */
package app.editor.actions;

public final class ChangeSize extends EditorAction {
    public final int width;
    public final int height;

    public ChangeSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
