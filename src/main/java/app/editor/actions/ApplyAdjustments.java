/*
 * Field-less editor state action; only its type distinguishes it from other actions.
 */
package app.editor.actions;

public final class ApplyAdjustments extends EditorStateAction {
}
