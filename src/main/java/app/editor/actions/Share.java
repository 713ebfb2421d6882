/*
 * Action under EditorAction2 that carries no data.
 */
package app.editor.actions;

public final class Share extends EditorAction2 {
}
