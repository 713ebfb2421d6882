/*
 * Memberless abstract root of the effect types, EditorRoute among them.
 */
package app.editor.actions;

public abstract class EditorEffect {
}
