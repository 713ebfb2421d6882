/*
 * Fills a LoginActivity's six view fields from the given root and clears them in unbind(). Each id
 * is looked up under source and checked against the field's type (Button, Toolbar, TextView or
 * plain View), so a layout missing any of these ids fails during binding, not on first use. Only
 * fields are assigned here; the login buttons get their click listeners in LoginActivity.onCreate.
 */
package com.seltatia.login.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    public LoginActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.phoneLoginButton = Utils.findRequiredViewAsType(source, R.id.phone_login_button, "field 'phoneLoginButton'", Button.class);
        target.emailLoginButton = Utils.findRequiredViewAsType(source, R.id.email_login_button, "field 'emailLoginButton'", Button.class);
        target.facebookLoginButton = Utils.findRequiredViewAsType(source, R.id.facebook_login_button, "field 'facebookLoginButton'", Button.class);
        // The toolbar id comes from com.renrevo.R, not from com.seltatia.R like the other ids.
        target.toolbar = Utils.findRequiredViewAsType(source, com.renrevo.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.loginProgress = Utils.findRequiredView(source, R.id.login_progress_bar, "field 'loginProgress'");
        target.termsSubtitle = Utils.findRequiredViewAsType(source, R.id.terms_subtitle, "field 'termsSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind() works once: it drops target at the end, and a repeat call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.phoneLoginButton = null;
        target.emailLoginButton = null;
        target.facebookLoginButton = null;
        target.toolbar = null;
        target.loginProgress = null;
        target.termsSubtitle = null;

        this.target = null;
    }
}
