/*
 * A final NavigationResultBase with no fields, so only its class tells it apart.
 */
package app.editor.actions;

public final class RouteResult extends NavigationResultBase {
}
