/*
 * Field-less EditorStateFlow subtype that carries no data beyond its type.
 */
package app.editor.actions;

public final class SettingsRequest extends EditorStateFlow {
}
