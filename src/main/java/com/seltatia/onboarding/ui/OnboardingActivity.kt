package com.seltatia.onboarding.ui

import prefs.PreferenceCache
import app.onboarding.PagedIndicatorFragment
import app.onboarding2.OnboardingFlowFragment
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.seltatia.R
import app.media.AppUtils
import com.seltatia.PrismaApplication as ComponentLocator
import com.seltatia.locale.LocaleHelper

class OnboardingActivity : FragmentActivity() {
    companion object

    private lateinit var preferenceCache: PreferenceCache

    /**
     * Every resource lookup in this activity goes through the wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.INSTANCE.applyLanguage(newBase))
    }

    /**
     * super finishes the activity, but the flag is still written afterwards. Back and the end of the
     * flow are the paths in this activity that write it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        preferenceCache.putBoolean("ONBOARDING_SHOWN", true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = ComponentLocator.getAppComponent(this)
        // Must be assigned before onBackPressed can run, or the lateinit access throws.
        preferenceCache = appComponent.createRequestFactory()
        appComponent.createAuthHelper()
        setContentView(R.layout.activity_go_premium)
        // Throws if the layout has no fragmentLayout.
        findViewById<FrameLayout>(R.id.fragmentLayout)!!.apply {
            AppUtils.configureGroup(this)
        }
        // commitNow attaches the fragment synchronously, before onCreate returns.
        supportFragmentManager.beginTransaction().apply {
            // The end of the flow leaves as back does, without the pages' own back handling.
            val onPageSelected = { finish(); preferenceCache.putBoolean("ONBOARDING_SHOWN", true) }
            val onboardingFlowFragment: PagedIndicatorFragment = OnboardingFlowFragment()
            // The callback is set before replace, so it is in place when the fragment attaches.
            onboardingFlowFragment.onFinished = onPageSelected
            replace(R.id.fragmentLayout, onboardingFlowFragment)
        }.commitNow()
    }
}
