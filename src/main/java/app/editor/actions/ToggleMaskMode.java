package app.editor.actions;

/**
 * Wish of the mask-mode button: switches the background mode of the styled image.
 */
public final class ToggleMaskMode extends EditorStateFlow {
}
