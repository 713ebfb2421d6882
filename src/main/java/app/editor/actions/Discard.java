/*
 * Effect with no fields, exposed through one shared INSTANCE that callers can reuse.
 */
package app.editor.actions;

public final class Discard extends EditorEffect {
    public static final Discard INSTANCE = new Discard();
}
