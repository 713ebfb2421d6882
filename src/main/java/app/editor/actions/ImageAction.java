/*
 * Abstract EditorAction2 subtype with no members, which the alpha, filter, frame and image actions
 * extend.
 */
package app.editor.actions;

public abstract class ImageAction extends EditorAction2 {
}
