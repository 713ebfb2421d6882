/*
 * Effect with no fields, exposed through one shared INSTANCE for reuse.
 */
package app.editor.actions;

public final class Empty extends EditorEffect {
    public static final Empty INSTANCE = new Empty();
}
