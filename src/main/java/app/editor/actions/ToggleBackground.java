/*
 * Background wish whose flag becomes the ToolClose flag for BACKGROUND_REPLACE.
 */
package app.editor.actions;

public final class ToggleBackground extends AbstractBackgroundEvent {
    public final boolean enabled;

    public ToggleBackground(boolean enabled) {
        this.enabled = enabled;
    }
}
