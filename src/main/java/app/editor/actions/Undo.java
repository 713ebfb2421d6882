package app.editor.actions;

/**
 * The mapper turns this into an Adjustments.Reset. It carries no data.
 */
public final class Undo extends AbstractToolAction {
}
