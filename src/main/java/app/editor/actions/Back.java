/*
 * Action under EditorAction2 with no fields.
 */
package app.editor.actions;

public final class Back extends EditorAction2 {
}
