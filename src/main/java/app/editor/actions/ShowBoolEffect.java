/*
 * An EditorEffect that carries one boolean value, fixed when the object is built.
 */
package app.editor.actions;

public final class ShowBoolEffect extends EditorEffect {
    public final boolean value;

    public ShowBoolEffect(boolean value) {
        this.value = value;
    }
}
