/*
 * Field-less editor state action; instances differ from other actions only by type.
 */
package app.editor.actions;

public final class CloseAdjustments extends EditorStateAction {
}
