/*
 * Action under EditorAction2 with no fields and no shared instance.
 */
package app.editor.actions;

public final class Close extends EditorAction2 {
}
