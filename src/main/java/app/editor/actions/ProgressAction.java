/*
 * An EditorAction2 that carries one int, requestCode, fixed when the object is built.
 */
package app.editor.actions;

public final class ProgressAction extends EditorAction2 {
    public final int requestCode;

    public ProgressAction(int requestCode) {
        this.requestCode = requestCode;
    }
}
