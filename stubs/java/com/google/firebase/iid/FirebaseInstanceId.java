// Stand-in for Firebase Instance ID (not served by the registries here): gives the locally generated id and push token.
package com.google.firebase.iid;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {}

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return FirebaseInstallations.getInstance().getId().getResult();
    }

    public String getToken() {
        return FirebaseMessaging.localToken();
    }
}
