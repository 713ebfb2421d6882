package app.editor.actions;

/**
 * Maps to a Navigation.PickPhoto with a fixed request code. It carries no data.
 */
public final class ResetBackground extends AbstractBackgroundEvent {
}
