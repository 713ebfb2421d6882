// Stand-in for Firebase Installations (not served by the registries here): gives an id generated on this device.
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseInstallations {
    private static FirebaseInstallations instance;
    private String id;

    private FirebaseInstallations() {}

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) instance = new FirebaseInstallations();
        return instance;
    }

    public Task<String> getId() {
        return Tasks.forResult(id());
    }

    /** Made once and kept in the app's preferences when an app context is there, else for this process. */
    synchronized String id() {
        if (id != null) return id;
        SharedPreferences prefs = null;
        try {
            prefs = FirebaseApp.getInstance().getApplicationContext()
                    .getSharedPreferences("firebase_installations_stand_in", Context.MODE_PRIVATE);
            id = prefs.getString("id", null);
        } catch (IllegalStateException noApp) {
            // no application context: the id lives only as long as this process
        }
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            if (prefs != null) prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
