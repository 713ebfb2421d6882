package app.editor.actions;

/**
 * Carries no flag. The mapper always emits ToggleAction(false) for it.
 */
public final class ToggleFlag extends AbstractToolAction {
}
