/*
 * Action under EditorAction with no fields, created anew for each use.
 */
package app.editor.actions;

public final class ClosePanel extends EditorAction {
}
