/*
 * A final EditorAction2 with no fields, so only its class tells it apart.
 */
package app.editor.actions;

public final class RouteAction extends EditorAction2 {
}
