/*
 * Effect subtype between EditorEffect and AbstractFeatureEvent. It declares no members.
 */
package app.editor.actions;

public abstract class AbstractUiEvent extends EditorEffect {
}
