package app.editor.actions;

/**
 * Carries no flag. The mapper emits Processing.MaskToggle for it.
 */
public final class ToggleFlag extends AbstractToolAction {
}
