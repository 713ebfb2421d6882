/*
 * Handles taps for two unrelated targets, chosen by which constructor built the listener. One is
 * the settings account row, which opens sign-in, shows a premium dialog or resends an email. The
 * other is a style tile, which calls one of the tile's callbacks based on its flags. Both
 * constructors fix kind, target and the boolean, and onClick only reads them, so a given instance
 * always takes the same branch.
 */
package app.settings2;

import android.content.Intent;
import android.view.View;

import app.gallery.support.CallbackDispatcher;
import com.seltatia.auth.SignInActivity;
import com.seltatia.library.model.LibraryStyle;
import com.seltatia.settings.ui.SettingsActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import dialogs.DialogAction;
import kotlin.jvm.functions.Function1;
import launcher.CoroutineLauncher;
import app.subscription.SubscriptionManager;
import styles.StyleItem;

/** Click listener that dispatches on kind: 0 handles the settings account row, otherwise a style item tap. */
public final class SettingsClickListener2 implements View.OnClickListener {

    public final int kind;
    /**
     * Holds a SettingsActivity when kind is 0 and a StyleItem when kind is 1; onClick casts it
     * according to kind.
     */
    public final Object target;
    /**
     * For the account row this is the first constructor argument; for a style tile it is the
     * isPremium argument. In the style branch it stands in for the tile's highlighted flag when
     * the tile is not new.
     */
    public final boolean enabled;

    public SettingsClickListener2(boolean enabled, SettingsActivity activity) {
        this.kind = 0;
        this.enabled = enabled;
        this.target = activity;
    }

    public SettingsClickListener2(StyleItem item, boolean isPremium) {
        this.kind = 1;
        this.target = item;
        this.enabled = isPremium;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                boolean enabled = this.enabled;
                if (!enabled) {
                    // With the flag false, the sign-in screen opens for a result. Android delivers
                    // that result to the activity's onActivityResult with request code 300, and
                    // EXTRA_SOURCE marks the entry point as settings.
                    Intent intent = new Intent(settingsActivity, (Class<?>) SignInActivity.class);
                    intent.putExtra("EXTRA_SOURCE", "settings");
                    settingsActivity.startActivityForResult(intent, 300);
                    return;
                } else if (settingsActivity.getSubscriptionService().isPremium()) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(settingsActivity);
                    dialogBuilder.setTitle(settingsActivity.getText(2131886848));
                    // The positive button passes CallbackDispatcher mode 22 a handle that
                    // dismisses the dialog, plus POSITIVE. The negative button has no listener, so
                    // it and a cancel only close the dialog.
                    CallbackDispatcher listener = new CallbackDispatcher(settingsActivity, 22);
                    dialogBuilder.setPositiveButton(2131886846, (dialog, which) -> listener.onClick(dialog::dismiss, DialogAction.POSITIVE));
                    dialogBuilder.setMessage(2131886847);
                    dialogBuilder.setCancelable(true);
                    dialogBuilder.setNegativeButton(settingsActivity.getText(2131886845), null);
                    AlertDialog dialogView = dialogBuilder.show();
                    dialogView.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(settingsActivity, 2131100535));
                    return;
                } else {
                    // With the flag true and no premium, ResendEmailCoroutine is launched in the
                    // activity's scope with nothing shown first.
                    CoroutineLauncher.launch(settingsActivity, null, (scope, continuation) -> ResendEmailCoroutineKt.resendEmailCoroutine(settingsActivity, continuation), 3);
                    return;
                }
            }
            default: {
                StyleItem styleItem = (StyleItem) this.target;
                Function1 onLongPress = styleItem.onLongPress;
                Function1 onSelect = styleItem.onSelect;
                boolean isDaily = styleItem.isDaily;
                SubscriptionManager subscriptionManager = styleItem.subscriptionService;
                LibraryStyle libraryStyle = styleItem.style;
                boolean isNew = styleItem.isNew;
                boolean processed = styleItem.processed;
                // A tile passes the gate if it is processed, or if it is new and highlighted, or
                // if it is not new and this listener's flag is set. A passing tile calls
                // onLongPress when the style is free, the user is premium or the tile is daily,
                // and onSelect otherwise. A failing tile calls onDismiss if it is not new and
                // onDrag if it is new. Example: a new, unprocessed, unhighlighted tile calls
                // onDrag with its style.
                if (!isNew) {
                    if (this.enabled || processed) {
                        if (!libraryStyle.getPaid() || subscriptionManager.isPremium() || isDaily) {
                            onLongPress.invoke(libraryStyle);
                            return;
                        } else {
                            onSelect.invoke(libraryStyle);
                            return;
                        }
                    } else {
                        styleItem.onDismiss.invoke();
                        return;
                    }
                } else if (styleItem.highlighted || processed) {
                    if (!libraryStyle.getPaid() || subscriptionManager.isPremium() || isDaily) {
                        onLongPress.invoke(libraryStyle);
                        return;
                    } else {
                        onSelect.invoke(libraryStyle);
                        return;
                    }
                } else {
                    styleItem.onDrag.invoke(libraryStyle);
                    return;
                }
            }
        }
    }
}
