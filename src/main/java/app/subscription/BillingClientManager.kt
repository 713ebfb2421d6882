/*
 * Keeps one Play Billing connection and runs subscription queries, purchase flows and
 * acknowledgements through it as suspend calls. connectBillingClient either returns a ready client
 * or queues a success callback and an error callback. When no client exists it also builds one and
 * starts connecting, and the setup listener drains both queues. The public operations go through
 * runWithRetry, which connects, runs the block with the client, and clears billingClient on
 * certain BillingException codes so that a later call builds a fresh one. Purchase updates from
 * the client's listener go to every entry in pendingRequests, which purchase flows fill before
 * they launch.
 */
package app.subscription

import android.app.Activity
import android.content.Context
import app.purchase.ProductInfo
import app.billing.SubscriptionQuerier
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class BillingClientManager(private val context: Context) : BillingHolder {
    /**
     * Null until the first connect, and set back to null by runWithRetry after service-level
     * errors; a non-null client that is not ready makes connectBillingClient queue callbacks
     * without starting a new connection.
     */
    var billingClient: BillingClient? = null
    /**
     * A new instance is assigned on each successful connectBillingClient, so querySubscriptions
     * and PurchaseFlowLambda can dereference it with !! once connected.
     */
    var subscriptionQuerier: SubscriptionQuerier? = null

    /**
     * Waiters for the in-flight connection; after either setup outcome or a disconnect, the
     * matching list is invoked and both lists are cleared together.
     */
    private val onConnectedCallbacks = ArrayList<(BillingClient) -> Unit>()
    private val onErrorCallbacks = ArrayList<(BillingResult) -> Unit>()
    /**
     * PurchaseFlowLambda fills this before launching a flow; the client's purchases-updated
     * listener hands each entry the result and purchases, then empties it.
     */
    val pendingRequests: ArrayList<PendingRequest> = ArrayList()

    override suspend fun acknowledgePurchase(purchase: Purchase) {
        if (!purchase.isAcknowledged || purchase.purchaseState == PurchaseState.PENDING) {
            Timber.d("acknowledgePurchase (${purchase.products[0]})")
            // A pending, unacknowledged purchase passes the outer test but fails here with
            // IllegalStateException, so only unacknowledged, non-pending purchases reach the
            // acknowledge call.
            check(!(purchase.isAcknowledged || (purchase.purchaseState == PurchaseState.PENDING))) {
                "Purchase not should be acknowledged yet state: ${
                    purchase.purchaseState
                }"
            }
            val billingClient1 = connectBillingClient()
            // Suspends until the acknowledge listener fires; the listener's BillingResult is not
            // read before resuming.
            suspendCoroutine { cont ->
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken).build()
                billingClient1.acknowledgePurchase(acknowledgePurchaseParams,
                    AcknowledgePurchaseResponseListener { cont.resume(Unit) })
            }
        }
    }

    private suspend fun connectBillingClient(): BillingClient = suspendCancellableCoroutine<BillingClient> { cont ->
        val billingClient1 = billingClient
        if (billingClient1 != null && billingClient1.isReady) {
            subscriptionQuerier = SubscriptionQuerier()
            cont.resume(billingClient1)
        } else {
            onConnectedCallbacks.add {
                subscriptionQuerier = SubscriptionQuerier()
                cont.resume(it)
            }
            // A setup failure or disconnect resumes the caller with a BillingException carrying
            // that response code, which runWithRetry then inspects.
            onErrorCallbacks.add { cont.resumeWithException(BillingException(it.responseCode)) }

            // Only a caller that finds no client builds one and connects; other callers arriving
            // meanwhile just queue callbacks and share the outcome.
            if (billingClient == null) {
                val billingClient2 = BillingClient.newBuilder(context)
                    .setListener { result, calls ->
                        pendingRequests.forEach {
                            it.onResponse(result, calls)
                        }
                        pendingRequests.clear()
                    }
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().apply {
                        enableOneTimeProducts()
                    }.build()).build()

                this.billingClient = billingClient2
                billingClient2.startConnection(object : BillingClientStateListener {
                    override fun onBillingServiceDisconnected() {
                        val billingResult = BillingResult.newBuilder()
                            .setResponseCode(BillingResponseCode.SERVICE_DISCONNECTED)
                            .build()

                        onErrorCallbacks.forEach {
                            it.invoke(billingResult)
                        }
                        onConnectedCallbacks.clear()
                        onErrorCallbacks.clear()
                    }

                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingResponseCode.OK) {
                            onConnectedCallbacks.forEach {
                                // The field was assigned before startConnection, so it is non-null
                                // here unless runWithRetry cleared it in between.
                                it.invoke(billingClient!!)
                            }
                        } else {
                            onErrorCallbacks.forEach {
                                it.invoke(billingResult)
                            }
                        }
                        onConnectedCallbacks.clear()
                        onErrorCallbacks.clear()
                    }
                })
            }
        }
    }

    /**
     * subscriptionQuerier is set by connectBillingClient before runWithRetry calls this block.
     */
    override suspend fun querySubscriptions(skus: List<String>) = runWithRetry {
        subscriptionQuerier!!.query(it, BillingClient.SkuType.SUBS, skus)
    }

    /**
     * Suspends until the purchases-updated listener answers the flow's pending request; that value
     * is cast to PurchaseResult.
     */
    override suspend fun launchPurchaseFlow(activity: Activity, offer: ProductInfo, oldPurchase: Purchase?) =
        runWithRetry { PurchaseFlowLambda(this, activity, offer, oldPurchase).invoke(it) as PurchaseResult }

    override suspend fun queryPurchases(): List<Purchase> = runWithRetry { client ->
        suspendCoroutine { cont ->
            client.queryPurchasesAsync(BillingClient.ProductType.SUBS) { result, purchases ->
                if (result.responseCode == BillingResponseCode.OK) cont.resume(purchases)
                else cont.resumeWithException(BillingException(result.responseCode))
            }
        }
    }

    /**
     * Makes a single attempt: it connects and runs block, and on a BillingException it logs,
     * clears billingClient for the listed codes and rethrows; other exceptions pass through
     * untouched.
     */
    private suspend fun <T> runWithRetry(block: suspend (BillingClient) -> T): T {
        try {
            val connectBillingClient = connectBillingClient()
            return block(connectBillingClient)
        } catch (e: BillingException) {
            Timber.e(e)
            val code = e.responseCode
            // these codes drop the client so that the next call reconnects
            if (listOf(
                    BillingResponseCode.SERVICE_DISCONNECTED,
                    BillingResponseCode.SERVICE_TIMEOUT,
                    BillingResponseCode.SERVICE_UNAVAILABLE,
                    BillingResponseCode.ERROR
                ).contains(code)
            ) {
                billingClient = null
            }

            throw e
        }
    }
}
