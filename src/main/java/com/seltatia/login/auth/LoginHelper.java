package com.seltatia.login.auth;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.seltatia.auth.SignInActivity;
import com.seltatia.common.ActionListener;

/**
 * The login buttons of the profile: each opens the app's sign-in screen (phone, Account Kit and Facebook sign-in
 * services are not had here); when the user comes back, the login listener re-reads the login state.
 */
public class LoginHelper {
    static final int REQUEST_LOGIN = 31;

    private final Fragment fragment;
    private final LoginState loginState;
    private final ActionListener loginListener;
    private final ActionListener termsListener;

    public LoginHelper(Fragment fragment, LoginState loginState, ActionListener loginListener, ActionListener termsListener) {
        this.fragment = fragment;
        this.loginState = loginState;
        this.loginListener = loginListener;
        this.termsListener = termsListener;
    }

    public void loginWithPhone() {
        startSignIn();
    }

    public void loginWithEmail() {
        startSignIn();
    }

    public void loginWithFacebook() {
        startSignIn();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOGIN) {
            loginListener.onAction();
        }
    }

    private void startSignIn() {
        Activity activity = fragment.requireActivity();
        fragment.startActivityForResult(new Intent(activity, SignInActivity.class), REQUEST_LOGIN);
    }
}
