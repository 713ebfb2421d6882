/*
 * Effect naming the newly selected image mode, which must be non-null, with equality and hash
 * based on that mode alone.
 */
package app.editor.actions;

public final class ToolChanged extends EditorEffect {
    public final ImageMode tool;

    public ToolChanged(ImageMode newTool) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newTool, "newTool");
        this.tool = newTool;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ToolChanged) {
            // Comparing references is enough, since ImageMode values are enum constants.
            return this.tool == ((ToolChanged) other).tool;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.tool.hashCode();
    }

    @Override
    public final String toString() {
        // The label newTool follows the constructor parameter, not the field name.
        return "ToolChanged(newTool=" + this.tool + ")";
    }
}
