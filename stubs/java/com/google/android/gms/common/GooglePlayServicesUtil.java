// Stand-in for Play services base (not served by the registries here): Play services cannot be installed here, so no error is one the user can fix.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.DialogInterface;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {}

    public static boolean isUserRecoverableError(int errorCode) {
        return false;
    }

    public static boolean showErrorDialogFragment(int errorCode, Activity activity, int requestCode,
                                                  DialogInterface.OnCancelListener cancelListener) {
        return false;
    }
}
