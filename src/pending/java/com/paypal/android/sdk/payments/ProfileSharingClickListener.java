/*
 * Turns a dialog button press into a submit on the profile-sharing activity's controller.
 */
package com.paypal.android.sdk.payments;

import android.content.DialogInterface;

final class ProfileSharingClickListener implements DialogInterface.OnClickListener {
    private PayPalProfileSharingActivity profileActivity;

    ProfileSharingClickListener(PayPalProfileSharingActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Ignores which, so any button submits the activity's access$2200 value, with true as the
        // second argument.
        this.profileActivity.controller.submit(PayPalProfileSharingActivity.access$2200(this.profileActivity), true);
    }
}
