/*
 * An EditorStateAction subtype without fields, identified only by its class.
 */
package app.editor.actions;

public final class ClosePanelEvent extends EditorStateAction {
}
