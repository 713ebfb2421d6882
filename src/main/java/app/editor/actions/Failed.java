package app.editor.actions;

/**
 * The mapper turns this wish into a Style.StylesUpdate action.
 */
public final class Failed extends EditorStateFlow {
}
