/*
 * A field-less EditorAction2 subtype; receivers can match it only by class.
 */
package app.editor.actions;

public final class ClearAction extends EditorAction2 {
}
