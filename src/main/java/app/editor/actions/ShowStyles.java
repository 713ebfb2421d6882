package app.editor.actions;

/**
 * The mapper turns this into a Back action. It carries no data.
 */
public final class ShowStyles extends EditorStateFlow {
}
