/*
 * A concrete NavigationResultBase with no fields, matched by its type alone.
 */
package app.editor.actions;

public final class NavigationResult extends NavigationResultBase {
}
