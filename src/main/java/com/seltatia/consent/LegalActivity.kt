/*
 * Shows the legal screen: once the layout and its views are bound, the toolbar becomes the action
 * bar, and its up arrow closes the screen. The terms and privacy handlers open URLs taken from
 * string resources through BrowserLauncher. The withdrawal handler sends a false consent through
 * the ConsentManager taken from the app component, then closes the screen.
 */
package com.seltatia.consent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.starter.callbacks.ConsentManager
import butterknife.ButterKnife
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.rx.EmptyObserver
import com.seltatia.widgets.browser.BrowserLauncher

/**
 * Terms of use, privacy policy and withdrawal of the save-photos consent; the views are bound by
 * LegalActivity_ViewBinding.
 */
class LegalActivity : AppCompatActivity() {

    @JvmField
    var toolbar: Toolbar? = null

    lateinit var consentManager: ConsentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.legal_activity)
        // Must follow setContentView, because binding looks up views in the inflated layout. It
        // must also precede setSupportActionBar, which needs toolbar to be set.
        ButterKnife.bind(this)
        consentManager = PrismaApplication.getAppComponent(this).getSettings()
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    fun onTermsClick() {
        BrowserLauncher.openUrl(this, getString(R.string.terms_of_use_url), true)
    }

    fun onPrivacyPolicyUrl() {
        BrowserLauncher.openUrl(this, getString(R.string.privacy_policy_url), true)
    }

    /** Sends the consent withdrawal; ConsentManager stores the new status when the server answers. */
    fun onWithdrawConsent() {
        consentManager.updateConsent(false).subscribe(EmptyObserver<Any?>())
        // Closes at once without waiting for the update. The subscription is not tied to this
        // screen, so the request keeps running after finish.
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LegalActivity::class.java))
        }
    }
}
