// Stand-in for Firebase Cloud Messaging (not served by the registries here): hands out a token generated on this device.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallations;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(localToken());
    }

    /** The push token: derived from the installation id, so it stays the same for this install. */
    public static String localToken() {
        return "local:" + FirebaseInstallations.getInstance().getId().getResult();
    }
}
