/*
 * Action carrying an image mode, stored without a null check.
 */
package app.editor.actions;

public final class ApplyTool extends EditorAction2 {
    public final ImageMode mode;

    public ApplyTool(ImageMode imageMode) {
        this.mode = imageMode;
    }
}
