/*
 * Edit wish whose flag becomes the ToolClose flag for the FRAME tool.
 */
package app.editor.actions;

public final class ToggleFrame extends EditActionBase {
    public final boolean enabled;

    public ToggleFrame(boolean enabled) {
        this.enabled = enabled;
    }
}
