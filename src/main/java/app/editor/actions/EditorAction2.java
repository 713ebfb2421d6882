/*
 * Memberless abstract root that ImageAction and several field-less actions extend.
 */
package app.editor.actions;

public abstract class EditorAction2 {
}
