/*
 * Abstract EditorStateFlow subtype adding no members, giving its subclasses one common type.
 */
package app.editor.actions;

public abstract class EditActionBase extends EditorStateFlow {
}
