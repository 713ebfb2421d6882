package dialogs;

/** Called when a dialog button is pressed. */
public interface DialogButtonCallback {
    void onClick(DialogHandle dialog, DialogAction which);
}
