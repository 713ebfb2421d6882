/*
 * Parent of tool wishes such as ApplyEffect, Undo and ToggleTool, which the mapper matches as one
 * branch.
 */
package app.editor.actions;

public abstract class AbstractToolAction extends EditorStateFlow {
}
