package com.seltatia.onboarding.ui

import prefs.PreferenceCache
import P4.PagedIndicatorFragment
import S.FunctionReference
import T4.OnboardingFlowFragment
import Y1.ServiceProvider
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commitNow
import com.seltatia.R
import app.media.AppUtils
import app.media.ComponentLocator
import analytics.events.AppComponent
import x5.ContextWrapperFactory

class OnboardingActivity : FragmentActivity() {
    companion object

    private lateinit var preferenceCache: PreferenceCache

    /**
     * Every resource lookup in this activity goes through the wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextWrapperFactory.wrap(newBase))
    }

    /**
     * super finishes the activity, but the flag is still written afterwards. Back is the only path
     * in this activity that writes it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        preferenceCache.putBoolean("ONBOARDING_SHOWN", true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = ComponentLocator.getAppComponent(this)
        val serviceProvider = ServiceProvider(appComponent)
        // Must be assigned before onBackPressed can run, or the lateinit access throws.
        preferenceCache = appComponent.createRequestFactory()
        serviceProvider.provideNetworkConfig()
        (serviceProvider.appComponent as AppComponent).createAuthHelper()
        setContentView(R.layout.activity_go_premium)
        // Throws if the layout has no fragmentLayout.
        findViewById<FrameLayout>(R.id.fragmentLayout)!!.apply {
            AppUtils.configureGroup(this)
        }
        // commitNow attaches the fragment synchronously, before onCreate returns.
        supportFragmentManager.commitNow {
            val onPageSelected = FunctionReference(this@OnboardingActivity, 14)
            val onboardingFlowFragment: PagedIndicatorFragment = OnboardingFlowFragment()
            // The callback is set before replace, so it is in place when the fragment attaches.
            onboardingFlowFragment.onPageSelected = onPageSelected
            replace(R.id.fragmentLayout, onboardingFlowFragment)
        }
    }
}
