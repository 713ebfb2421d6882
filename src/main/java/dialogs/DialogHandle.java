package dialogs;

/** A shown dialog, as its button callbacks see it. */
public interface DialogHandle {
    void dismiss();
}
