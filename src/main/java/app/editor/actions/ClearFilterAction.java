/*
 * A field-less EditorAction2 subtype, carrying nothing beyond its own class.
 */
package app.editor.actions;

public final class ClearFilterAction extends EditorAction2 {
}
