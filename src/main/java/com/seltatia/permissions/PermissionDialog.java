/*
 * Shows a dialog that explains a permission is needed and offers to open this app's system
 * settings page. The caller keeps the returned dialog and passes it back on the next call. That
 * stops a second copy from appearing while the first is still on screen.
 */
package com.seltatia.permissions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renrevo.R;

public class PermissionDialog {

    public static Dialog showSettingsDialog(final Activity activity, Dialog dialog, int dialogMessageResId) {
        // A new dialog is built only when none was passed or the passed one is no longer showing.
        // Otherwise the same instance comes back untouched, and the message id is ignored.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new MaterialDialog.Builder(activity)
                    .content(dialogMessageResId)
                    .negativeText(R.string.close)
                    .negativeColorRes(R.color.green_1)
                    .positiveText(R.string.open_settings)
                    .positiveColorRes(R.color.green_1)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Settings are opened first, then the dialog is closed; both buttons
                            // dismiss it.
                            openAppSettings(activity);
                            dialog.dismiss();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    }).build();
            dialog.show();
        }
        return dialog;
    }

    private static void openAppSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package: URI points the details screen at this app's own package.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // These flags start settings as a new task that leaves no history entry and stays out of
        // the recent-apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

}
