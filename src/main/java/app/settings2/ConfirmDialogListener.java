package app.settings2;

import android.content.Context;

import com.seltatia.settings.ui.SettingsActivity;
import androidx.core.content.ContextCompat;
import dialogs.DialogAction;
import androidx.appcompat.app.AlertDialog;
import dialogs.DialogButtonCallback;
import dialogs.DialogHandle;
import kotlin.jvm.functions.Function0;

/** Dialog button listener: runs the given action, then shows a follow-up dialog. */
public final class ConfirmDialogListener implements DialogButtonCallback {

    public final Function0 onPositive;
    public final SettingsActivity activity;
    public final int titleRes;
    public final int positiveTextRes;
    public final int messageRes;

    /**
     * The three resource ids are used only for the follow-up dialog. The action is not tied to
     * them.
     */
    public ConfirmDialogListener(SettingsActionHandler onPositive, SettingsActivity activity, int titleRes, int positiveTextRes, int messageRes) {
        this.onPositive = onPositive;
        this.activity = activity;
        this.titleRes = titleRes;
        this.positiveTextRes = positiveTextRes;
        this.messageRes = messageRes;
    }

    /**
     * dialogView and dialogAction are ignored, so every click routed here runs the action and
     * opens the follow-up dialog.
     */
    @Override
    public final void onClick(DialogHandle dialogView, DialogAction dialogAction) {
        // Runs the action first, then shows the follow-up dialog built from the stored resources.
        Function0 onPositiveAction = this.onPositive;
        int titleRes = this.titleRes;
        int positiveTextRes = this.positiveTextRes;
        int messageRes = this.messageRes;
        Context context = this.activity;
        // The action runs before the follow-up dialog is built. If it throws, no follow-up dialog
        // appears.
        onPositiveAction.invoke();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(context.getText(titleRes));
        dialogBuilder.setPositiveButton(positiveTextRes, null);
        dialogBuilder.setMessage(messageRes);
        // The follow-up dialog has no listener set here, so its button only closes it.
        AlertDialog followUp = dialogBuilder.show();
        followUp.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, 2131099820));
    }
}
