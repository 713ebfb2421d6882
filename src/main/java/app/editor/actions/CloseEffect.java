/*
 * An EditorEffect without fields, so receivers can identify it only by class.
 */
package app.editor.actions;

public final class CloseEffect extends EditorEffect {
}
