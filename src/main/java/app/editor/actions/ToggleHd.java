package app.editor.actions;

/**
 * Wish of the HD button: switches the processing quality between normal and HD.
 */
public final class ToggleHd extends EditorStateFlow {
}
