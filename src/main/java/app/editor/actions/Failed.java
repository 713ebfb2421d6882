package app.editor.actions;

/**
 * The mapper turns this wish into an OpenGallery action.
 */
public final class Failed extends EditorStateFlow {
}
