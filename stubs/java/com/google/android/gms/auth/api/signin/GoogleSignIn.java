// Stand-in for Google Sign-In (not served by the registries here): every sign-in ends cancelled.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** Status code of a sign-in the user did not complete. */
    private static final int CANCELED = 16;

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Tasks.forException(new ApiException(new Status(CANCELED, "Google sign-in is not available here")));
    }
}
