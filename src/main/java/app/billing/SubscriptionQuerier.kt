/*
 * Builds one product-details request from the given ids and suspends until the store's callback
 * answers. Each returned detail is then wrapped as a one-time or a subscription product, depending
 * on the requested type.
 */
package app.billing

import app.purchase.OneTimeProductInfo
import app.purchase.ProductInfo
import app.purchase.SubscriptionProductInfo
import app.subscription.BillingException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.QueryProductDetailsParams
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks the store for the details of the given product ids and wraps each answer as a [ProductInfo].
 * A response code other than OK fails with [BillingException].
 */
class SubscriptionQuerier {
    suspend fun query(client: BillingClient, type: String, skus: List<String>): List<ProductInfo> {
        // An empty id list returns at once, with no call to the store.
        if (skus.isEmpty()) return emptyList()
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(skus.distinct().map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
            })
            .build()
        return suspendCancellableCoroutine { cont ->
            client.queryProductDetailsAsync(params) { result, details ->
                if (result.responseCode == BillingResponseCode.OK) {
                    // A null detail list from the store is treated as an empty one.
                    cont.resume(details.orEmpty().map {
                        // Every item gets the same wrapper: INAPP gives one-time products, and any
                        // other type gives subscriptions.
                        if (type == BillingClient.ProductType.INAPP) OneTimeProductInfo(it) else SubscriptionProductInfo(it)
                    })
                } else {
                    // The coroutine resumes once, either with the list or with the failed response
                    // code wrapped in BillingException.
                    cont.resumeWithException(BillingException(result.responseCode))
                }
            }
        }
    }
}
