package app.editor.actions;

/**
 * The mapper turns this into a Navigation.Back action. It carries no data.
 */
public final class ShowStyles extends EditorStateFlow {
}
