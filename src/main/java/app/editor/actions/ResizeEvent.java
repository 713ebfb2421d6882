/*
 * An EditorStateAction that carries an immutable width and height; neither is range-checked, so
 * zero or negative sizes pass through.
 */
package app.editor.actions;

public final class ResizeEvent extends EditorStateAction {
    public final int width;
    public final int height;

    public ResizeEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
