/*
 * Shows a paywall web page in a full-screen dialog and lets that page talk back through a
 * JavaScript bridge. onCreate takes its dependencies from the app component and reads source, URL
 * and promo from the arguments. onCreateView inflates the layout and stores the web view in
 * binding. onSkuListLoaded then sets up that web view, loads the URL and registers the bridge. The
 * bridge reads binding, moshi, promoInteractor and skuList from this fragment, and it writes
 * screenId and productsById back, so those fields are state the two classes share.
 */
package app.paywall4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout


import app.media.AppUtils
import com.seltatia.PrismaApplication

import app.moduleinstall.DelegatingTask

import app.paywall3.SubscriptionDialogFragment

import app.purchase.ProductInfo

import analytics.events.AppComponent


import com.seltatia.R
import com.seltatia.subscription.promo.Promo

import com.squareup.moshi.Moshi

import dagger.internal.Preconditions

import sync.SyncManager as PromoInteractor

import androidx.viewbinding.ViewBindings

class PaywallDialogFragment : SubscriptionDialogFragment() {

    /**
     * These defaults stay in place when no arguments are given; screenId stays empty until the
     * page sends Ready.
     */
    var source = ""
    var url = ""
    var promo = Promo("")
    var screenId = ""

    /**
     * Assigned in onCreateView; the bridge casts its secondary back to WebView, so it must not be
     * read before the view exists.
     */
    lateinit var binding: DelegatingTask

    /**
     * Filled only by the bridge on Ready, and only with products that the page asked for and that
     * skuList holds; Buy looks up ids here, so an id that never came in a Ready message is
     * ignored.
     */
    val productsById = LinkedHashMap<String, ProductInfo>()

    /**
     * Built with this fragment so the bridge can reach it through callback.fragment.
     */
    val callback = PaywallCallback(this)

    /**
     * Both are set in onCreate, before any view or page exists.
     */
    lateinit var promoInteractor: PromoInteractor
    lateinit var moshi: Moshi

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val view = inflater.inflate(R.layout.f_paywall, container, false)
        // If the layout has no R.id.webview, this throws with the missing resource name.
        val webView = ViewBindings.findChildViewById(view, R.id.webview) as WebView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(
                    R.id.webview
                )}"
            )

        // This assumes the root of f_paywall is a FrameLayout; any other root type throws
        // ClassCastException.
        return (view as FrameLayout).also {
            binding = DelegatingTask(it, 13, webView)
        }
    }

    override fun onSkuListLoaded(skuDetails: List<ProductInfo?>) {
        (binding.secondary as WebView).run {
            AppUtils.setInvisible(this)

            // JavaScript must be on, both for the page's own scripts and for the
            // evaluateJavascript calls made here and in the bridge.
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
            webViewClient = WebViewClient()
            loadUrl(this@PaywallDialogFragment.url)

            // The page reaches PaywallJsBridge.postMessage as paywallHandler.postMessage(json).
            addJavascriptInterface(PaywallJsBridge(callback), "paywallHandler")
            evaluateJavascript("window.setLoadingState(3)", null)
        }
    }

    override fun initViews() {
        dialog?.window?.setWindowAnimations(R.style.DialogLightAnimSlide)
    }

    override fun onActivityCreated(state: Bundle?) {
        super.onActivityCreated(state)
        // This runs after super so the dialog window already exists; the paywall then fills the
        // whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        val appComponent: AppComponent = PrismaApplication.getAppComponent(requireActivity())
        val timer = appComponent.timer
        // Preconditions.checkNotNull throws NullPointerException on null, so a missing dependency
        // fails here rather than later.
        Preconditions.checkNotNull(timer)
        billing = timer
        val service = appComponent.subscriptionService
        Preconditions.checkNotNull(service)
        subscriptionService = service
        val purchaseManager = appComponent.purchaseManager
        Preconditions.checkNotNull(purchaseManager)
        skuListGateway = purchaseManager

        val appMoshi = appComponent.moshi
        Preconditions.checkNotNull(appMoshi)
        moshi = appMoshi
        promoInteractor = appComponent.createSyncManager()

        // With no arguments, url stays blank and the check below dismisses the dialog.
        arguments?.run {
            source = getString("ARG_SOURCE", "")
            url = getString("ARG_URL", "")
            // A missing promo falls back to Promo(""), whose value then forms the bridge's
            // don't-show key.
            promo = getParcelable<Promo>("ARG_PROMO") ?: Promo("")
        }

        // With a blank URL there is nothing to load, so dismiss() is called right after creation.
        if (url.isBlank()) {
            dismiss()
        }
    }
}
