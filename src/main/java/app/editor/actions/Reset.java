package app.editor.actions;

/**
 * Maps to ApplyTool in ADJUSTMENTS mode. It carries no data.
 */
public final class Reset extends AbstractToolAction {
}
