/*
 * On each token refresh, reads the current Firebase instance ID token, logs that a refresh
 * happened without logging the token itself, and passes the token to sendRegistrationToServer.
 */
package com.seltatia.notifications;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class PrismaFirebaseInstanceIdService extends FirebaseInstanceIdService {
    private void sendRegistrationToServer(String str) {
    }

    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        String str = "InstanceIdService";
        Log.d(str, "Refreshed token");
        sendRegistrationToServer(token);
    }
}
