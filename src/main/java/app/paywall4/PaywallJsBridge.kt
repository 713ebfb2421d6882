/*
 * Parses JSON messages from the paywall page with the fragment's Moshi into a WebAction, then acts
 * on each type. Ready must come before Buy, because Ready records screenId and fills productsById,
 * which Buy reads. Close may store a don't-show flag and dismisses the dialog. LogEvent forwards
 * analytics, and Ready also sends prices back through window.setConfig. Each call back into the
 * WebView is posted, because WebView calls made directly from this thread are not allowed.
 */
package app.paywall4

import android.webkit.JavascriptInterface
import android.webkit.WebView

import analytics.destinations.DestinationNames

import app.analytics.ObjectHolder

import app.paywall3.SubscriptionDialogFragment

import com.google.android.gms.internal.firebase_perf.F_2

import com.seltatia.subscription.web.WebAction
import com.seltatia.subscription.web.Buy
import com.seltatia.subscription.web.Close
import com.seltatia.subscription.web.LogEvent
import com.seltatia.subscription.web.Ready

import timber.log.Timber

import com.squareup.moshi.internal.Util

import sync.SyncManager as PromoCache

import com.squareup.moshi.Types

import java.util.Locale

class PaywallJsBridge(val callback: PaywallCallback) {

    @JavascriptInterface
    fun postMessage(payload: String) {
        val fragment = callback.fragment
        val unknown = WebAction.Unknown
        Timber.d("handle message: $payload")
        // Bad JSON, a parse exception or a null result all become Unknown, which the when below
        // ignores.
        val action = try {
            fragment.moshi.adapter(WebAction::class.java).fromJson(payload) ?: unknown
        } catch (e: Throwable) {
            e.printStackTrace()
            unknown
        }
        val code = PaywallDialogFragment.DEFAULT_CODE
        Timber.d("handle web action: $action")
        val productsById = fragment.productsById
        when (action) {
            is Buy -> {
                // A productId not recorded by Ready gives null, and then nothing happens.
                productsById.get(action.productId)?.also {
                    fragment.launchPurchaseFlow(
                        it,
                        fragment.source,
                        fragment.screenId
                    )
                }
            }
            is Close -> {
                // Only the context "forever" saves the flag; for a promo value "spring" the key is
                // "promo_dont_show_spring".
                if (action.context == "forever") {
                    val promo = fragment.promo
                    val promoInteractor = fragment.promoInteractor

                    (promoInteractor as PromoCache).prefs.putBoolean("promo_dont_show_" + promo.value, true)
                }
                val closeView = fragment.binding.secondary as WebView
                // dismiss() is posted onto the main thread through the web view's handler.
                closeView.post { fragment.dismiss() }
            }
            is LogEvent -> {
                val source = fragment.source
                val name = action.name
                // Null params are treated as an empty map.
                val map = (F_2.p<String, Any?>("source", source) + (action.params ?: emptyMap())) as Map<String, Any>
                val flatList = DestinationNames.firebaseFacebookAmplitudeList
                ObjectHolder(name, map, flatList, 8).sendAnalyticsEvent()
            }
            is Ready -> {
                fragment.screenId = action.screenId
                val binding = fragment.binding
                val webView = binding.secondary as WebView
                // This is posted to the main thread, because evaluateJavascript may not be called
                // from the bridge's thread.
                webView.post { webView.evaluateJavascript("window.setLoadingState(1)", null) }

                // Prices of the requested products, in currency units, keyed by product id
                val productsList = fragment.skuList
                val productIds = action.productIds
                val prices = LinkedHashMap<String, Float>()
                var currency = ""
                // Each requested id is matched to the first product with that id in skuList; ids
                // with no match are left out of prices and productsById, and currency comes from
                // the first product found.
                for (item in productIds) {
                    productsList.firstOrNull { productInfo -> productInfo?.productId == item }?.also {
                        if (currency.isEmpty()) {
                            currency = it.priceCurrencyCode
                        }
                        // The introductory price is used over the regular one when present;
                        // 4990000 micros becomes 4.99f.
                        prices[item] = (it.introductoryPriceAmountMicros ?: it.priceAmountMicros) / 1000000f
                        productsById[item] = it
                    }
                }
                // Both language and priceLocale carry the device's language code, for example
                // "en".
                val config = mapOf(
                    "language" to Locale.getDefault().language,
                    "priceLocale" to Locale.getDefault().language,
                    "currency" to currency,
                    "prices" to prices
                )

                // Moshi writes the nested prices map as a JSON object, giving for example
                // {"language":"en","priceLocale":"en","currency":"USD","prices":{"monthly":4.99}}.
                val jsonStr = fragment.moshi
                    .adapter<Map<String, Any>>(
                        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
                        Util.NO_ANNOTATIONS,
                        null
                    )
                    .toJson(config)

                Timber.d("config compiled: $jsonStr")

                val realWebView = (fragment.binding.secondary as WebView)
                // The JSON is placed straight into the script as an object literal argument.
                realWebView.post { realWebView.evaluateJavascript("window.setConfig($jsonStr)", null) }
            }
            is WebAction.Restore -> {
            }
            WebAction.Unknown -> {
            }
        }
    }
}
