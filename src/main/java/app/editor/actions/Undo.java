package app.editor.actions;

/**
 * The mapper turns this into a ResetFilterAction. It carries no data.
 */
public final class Undo extends AbstractToolAction {
}
