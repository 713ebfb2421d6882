/*
 * Memberless abstract root of the result, edit and navigation base types.
 */
package app.editor.actions;

public abstract class EditorStateFlow {
}
