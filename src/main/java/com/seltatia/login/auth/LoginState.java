package com.seltatia.login.auth;

import app.signin.AuthGateway;

/**
 * Whether a user is signed in: the app's session holds a user id and token.
 */
public class LoginState {
    private final AuthGateway authGateway;

    public LoginState(AuthGateway authGateway) {
        this.authGateway = authGateway;
    }

    public boolean isLoggedIn() {
        return authGateway.isLoggedIn();
    }
}
