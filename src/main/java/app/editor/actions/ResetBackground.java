package app.editor.actions;

/**
 * Maps to a ProgressAction with a fixed value. It carries no data.
 */
public final class ResetBackground extends AbstractBackgroundEvent {
}
