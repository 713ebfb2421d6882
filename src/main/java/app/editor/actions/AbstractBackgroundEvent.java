/*
 * Groups background wishes so that the mapper can dispatch them in one branch.
 */
package app.editor.actions;

public abstract class AbstractBackgroundEvent extends EditorStateFlow {
}
