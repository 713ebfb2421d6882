/*
 * An EditorStateFlow that carries two flags fixed at construction: whether storage write
 * permission is held, and whether a user tap started it.
 */
package app.editor.actions;

public final class SaveAction extends EditorStateFlow {
    public final boolean hasStorageWritePermission;
    public final boolean isTriggeredByUserTap;

    public SaveAction(boolean hasStorageWritePermission, boolean isTriggeredByUserTap) {
        this.hasStorageWritePermission = hasStorageWritePermission;
        this.isTriggeredByUserTap = isTriggeredByUserTap;
    }
}
