/*
 * Field-less editor route that carries no data beyond its type.
 */
package app.editor.actions;

public final class ShowBack extends EditorRoute {
}
