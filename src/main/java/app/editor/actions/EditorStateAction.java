/*
 * Abstract base grouping editor state actions; adds no members to EditorStateFlow.
 */
package app.editor.actions;

public abstract class EditorStateAction extends EditorStateFlow {
}
