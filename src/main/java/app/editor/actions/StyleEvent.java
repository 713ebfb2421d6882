/*
 * Abstract editor action that the style events extend; it adds no members.
 */
package app.editor.actions;

public abstract class StyleEvent extends EditorAction2 {
}
