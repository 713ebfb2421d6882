/*
 * Abstract EditorStateFlow subtype with no members; its type alone distinguishes it.
 */
package app.editor.actions;

public abstract class ActionResultBase extends EditorStateFlow {
}
