package com.seltatia.login.session;

import app.signin.AuthGateway;

/**
 * The social screens' view of the sign-in: a user is logged in when the app's session holds a user id and token.
 */
public class LoginManager {
    private final AuthGateway authGateway;

    public LoginManager(AuthGateway authGateway) {
        this.authGateway = authGateway;
    }

    public boolean isLoggedIn() {
        return authGateway.isLoggedIn();
    }
}
