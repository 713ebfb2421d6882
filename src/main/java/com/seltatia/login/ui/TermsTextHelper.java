package com.seltatia.login.ui;

import android.app.Activity;
import android.widget.TextView;

import com.seltatia.R;
import com.seltatia.feed.TermsUtils;

/**
 * The terms line under the login buttons: its text, and a tap opens the terms of use.
 */
public class TermsTextHelper {
    public TermsTextHelper(Activity activity, TextView textView) {
        textView.setText(R.string.feed_terms_and_policy_terms);
        textView.setOnClickListener(view -> TermsUtils.INSTANCE.open(activity));
    }
}
