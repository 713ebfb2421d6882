/*
 * Action pairing an image mode with an enabled flag; a null mode fails the parameter check, which
 * reports it under the name tool.
 */
package app.editor.actions;

public final class ApplyTool2 extends EditorAction2 {
    public final ImageMode tool;
    public final boolean enabled;

    public ApplyTool2(ImageMode imageMode, boolean enabled) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageMode, "tool");
        this.tool = imageMode;
        this.enabled = enabled;
    }
}
