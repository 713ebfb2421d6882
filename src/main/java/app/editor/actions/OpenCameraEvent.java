/*
 * An EditorStateAction subtype with no fields, recognised by class alone.
 */
package app.editor.actions;

public final class OpenCameraEvent extends EditorStateAction {
}
