// Stand-in for Google Sign-In (not served by the registries here): a signed-in account. Sign-in is not available here, so none is ever made.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String idToken;

    private GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
