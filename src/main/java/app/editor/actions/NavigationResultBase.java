/*
 * Abstract EditorStateFlow subtype with no members; NavigationResult extends it.
 */
package app.editor.actions;

public abstract class NavigationResultBase extends EditorStateFlow {
}
