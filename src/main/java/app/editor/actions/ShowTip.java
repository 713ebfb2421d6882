/*
 * Abstract editor route that the tip routes extend; it adds no members.
 */
package app.editor.actions;

public abstract class ShowTip extends EditorRoute {
}
