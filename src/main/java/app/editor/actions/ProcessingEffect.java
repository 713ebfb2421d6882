/*
 * An abstract EditorEffect subtype that adds no fields or methods of its own.
 */
package app.editor.actions;

public abstract class ProcessingEffect extends EditorEffect {
}
