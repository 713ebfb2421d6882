package app.editor.actions;

/**
 * Maps to ToolChange to BACKGROUND_REPLACE. It carries no data.
 */
public final class ClearBackground extends AbstractBackgroundEvent {
}
