/*
 * An EditorEffect without fields, so all its instances carry the same meaning.
 */
package app.editor.actions;

public final class AdjustmentsResetEffect extends EditorEffect {
}
