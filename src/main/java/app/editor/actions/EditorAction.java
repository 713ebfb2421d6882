/*
 * Abstract layer over EditorAction2 that adds no members of its own.
 */
package app.editor.actions;

public abstract class EditorAction extends EditorAction2 {
}
