/*
 * Action under EditorAction with no fields.
 */
package app.editor.actions;

public final class OpenCamera extends EditorAction {
}
