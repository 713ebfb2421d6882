/*
 * Effect with no fields and no shared instance.
 */
package app.editor.actions;

public final class Loading extends EditorEffect {
}
