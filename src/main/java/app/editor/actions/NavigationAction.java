/*
 * A field-less EditorAction2 subtype, told apart from other actions by class.
 */
package app.editor.actions;

public final class NavigationAction extends EditorAction2 {
}
