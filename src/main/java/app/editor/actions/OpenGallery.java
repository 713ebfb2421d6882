/*
 * Action under EditorAction that carries no data.
 */
package app.editor.actions;

public final class OpenGallery extends EditorAction {
}
