package app.editor.actions;

/**
 * Maps to ToolChange to ADJUSTMENTS. It carries no data.
 */
public final class Reset extends AbstractToolAction {
}
