// Stand-in for the Facebook SDK (not served by the registries here): Facebook login is not available here, so every login attempt is reported cancelled.
package com.facebook.login;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {}

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        cancelled();
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        cancelled();
    }

    private void cancelled() {
        if (callback != null) callback.onCancel();
    }
}
