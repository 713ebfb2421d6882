/*
 * An ImageAction that carries one boolean, enabled, fixed when the object is built.
 */
package app.editor.actions;

public final class ToggleAction extends ImageAction {
    public final boolean enabled;

    public ToggleAction(boolean enabled) {
        this.enabled = enabled;
    }
}
