/*
 * An EditorAction2 subtype without data, so receivers can tell it apart only by class.
 */
package app.editor.actions;

public final class DismissAction extends EditorAction2 {
}
