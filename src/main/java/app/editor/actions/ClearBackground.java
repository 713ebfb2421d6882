package app.editor.actions;

/**
 * Maps to ApplyTool in BACKGROUND_REPLACE mode. It carries no data.
 */
public final class ClearBackground extends AbstractBackgroundEvent {
}
