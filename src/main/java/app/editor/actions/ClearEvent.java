/*
 * A field-less EditorStateAction subtype, so receivers can tell it apart only by type.
 */
package app.editor.actions;

public final class ClearEvent extends EditorStateAction {
}
