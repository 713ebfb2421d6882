/*
 * An abstract EditorStateFlow subtype with no members, for subclasses to extend.
 */
package app.editor.actions;

public abstract class ResultBase extends EditorStateFlow {
}
