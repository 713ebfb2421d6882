/*
 * Tool wish whose flag becomes the ToolClose flag for ADJUSTMENTS.
 */
package app.editor.actions;

public final class ToggleTool extends AbstractToolAction {
    public final boolean enabled;

    public ToggleTool(boolean enabled) {
        this.enabled = enabled;
    }
}
