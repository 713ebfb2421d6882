package app.editor.actions;

/**
 * The mapper turns this into a ToolToggle. It carries no data.
 */
public final class Redo extends AbstractToolAction {
}
