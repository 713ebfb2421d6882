package com.seltatia.feed

import android.app.Activity
import com.seltatia.R
import com.seltatia.widgets.browser.BrowserLauncher

/**
 * Opens the terms of use that the social screens' sign-in prompts link to.
 */
object TermsUtils {
    fun open(activity: Activity) {
        BrowserLauncher.openUrl(activity, activity.getString(R.string.terms_of_use_url), true)
    }
}
