/*
 * Abstract EditorEffect subtype with no members; ExportedImageEffect extends it.
 */
package app.editor.actions;

public abstract class EditorRoute extends EditorEffect {
}
