// Stand-in for Firebase Cloud Messaging (not served by the registries here): hands out a token generated on this device,
// or the one last delivered to the app's messaging service.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallations;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** The token last delivered to the app's messaging service (NEW_TOKEN); null until the first refresh. */
    private static volatile String refreshedToken;

    private FirebaseMessaging() {}

    static void tokenRefreshed(String token) {
        refreshedToken = token;
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        String token = refreshedToken;
        return Tasks.forResult(token != null ? token : localToken());
    }

    /** The push token: derived from the installation id, so it stays the same for this install. */
    public static String localToken() {
        return "local:" + FirebaseInstallations.getInstance().getId().getResult();
    }
}
