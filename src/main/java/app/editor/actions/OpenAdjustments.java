/*
 * Field-less editor state action that carries no data beyond its type.
 */
package app.editor.actions;

public final class OpenAdjustments extends EditorStateAction {
}
