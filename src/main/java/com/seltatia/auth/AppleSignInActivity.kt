/*
 * Shows a WebView that loads a sign-in authorization page and reports the outcome back through the
 * activity result. onCreate inflates the layout and fails fast if either required child view is
 * missing. It then pulls its dependencies from the application's component, builds the
 * authorization address with the device id in its state parameter, and hands that address to
 * SignInPageClient. The lateinit fields are set only on onCreate's success path, so reading them
 * earlier throws. Coroutines launched on the activity run in a main-thread scope that is cancelled
 * in onDestroy.
 */
package com.seltatia.auth

import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.FrameLayout
import com.seltatia.widgets.progress.PrismaProgressView
import com.squareup.moshi.Moshi
import com.seltatia.locale.LocaleHelper
import kotlinx.coroutines.cancel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope
import device.DeviceInformationProvider
import analytics.events.AppComponent
import analytics.events.DependencyProvider
import dagger.internal.Preconditions
import app.media.AppUtils
import com.seltatia.PrismaApplication
import app.signin.AuthGateway
import app.signin.SignInPageClient
import app.subscription.SubscriptionManager
import androidx.viewbinding.ViewBindings

class AppleSignInActivity : AppCompatActivity(), CoroutineScope {


    lateinit var dataStore: AuthGateway
    lateinit var moshi: Moshi
    lateinit var deviceInformationProvider: DeviceInformationProvider
    lateinit var sessionStore: SubscriptionManager
    lateinit var binding: DependencyProvider

    /**
     * Every context this activity uses passes through LocaleHelper.applyLanguage.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.INSTANCE.applyLanguage(newBase))
    }

    /**
     * MainScope dispatches on the main thread; the activity's coroutineContext delegates to it, so
     * launching on the activity uses this scope and its job.
     */
    val coroutineScope: CoroutineScope =
        MainScope()

    override val coroutineContext
        get() = coroutineScope.coroutineContext


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout and looks up the required child views.
        val view = layoutInflater.inflate(2131492893, null, false)
        // missingId holds the id of the lookup being tried, so the exception after the nested ifs
        // names the first view that was not found.
        var missingId = 2131296736
        val progressView = ViewBindings.findChildViewById(view, 2131296736) as PrismaProgressView?
        if (progressView != null) {
            missingId = 2131297236
            val webView = ViewBindings.findChildViewById(view, 2131297236) as WebView?
            if (webView != null) {
                val root = view as FrameLayout
                binding = DependencyProvider(root, progressView, webView, 7)
                setContentView(root)
                AppUtils.configureGroup(binding.owner as FrameLayout)
                // Dependencies are fetched only after setContentView succeeds, so a missing view
                // stops onCreate before any of them are requested.
                val appComponent = PrismaApplication.getAppComponent(this)
                deviceInformationProvider = appComponent.createAnalyticsClient()
                val providedMoshi = appComponent.getMoshi()
                // checkNotNull throws NullPointerException for a null result before the lateinit
                // field is assigned.
                Preconditions.checkNotNull(providedMoshi)
                moshi = providedMoshi
                dataStore = appComponent.createAuthHelper()
                val providedSessionStore = appComponent.getSubscriptionService()
                Preconditions.checkNotNull(providedSessionStore)
                sessionStore = providedSessionStore

                // The device id becomes the state value with an android_ prefix; for example, id
                // abc gives state=android_abc.
                val deviceId = deviceInformationProvider.getDeviceId()

                // The first %s is filled with the device id and the second with the redirect
                // address.
                val authEndpoint =
                    "https://appleid.apple.com/auth/authorize?state=android_%s&response_type=code&client_id=YOUR_CLIENT_ID&scope=email+name&response_mode=form_post&redirect_uri=%s".format(
                            deviceId,
                            "https://webapi.service.example/auth/apple",
                )

                (this.binding.third as WebView).settings.javaScriptEnabled = true
                (this.binding.third as WebView).webViewClient = SignInPageClient(authEndpoint, this)
                (this.binding.third as WebView).loadUrl(authEndpoint)
                // The return skips the missing-view exception below, which is reached only when a
                // lookup failed.
                return
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancel() cancels the job of the MainScope-backed context, stopping coroutines still
        // running when the activity is destroyed.
        cancel()
    }

    /**
     * The result code is RESULT_OK whether sign-in succeeded or not, so callers must read the
     * EXTRA_SIGN_IN_SUCCESS boolean to tell the two cases apart.
     */
    fun finishWithResult(success: Boolean) {
        val resultIntent = Intent()
        resultIntent.putExtra("EXTRA_SIGN_IN_SUCCESS", success)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    companion object {
        @JvmField
        val DEFAULT_CODE = 0
    }
}
