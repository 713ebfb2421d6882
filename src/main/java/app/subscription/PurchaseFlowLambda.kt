/*
 * Starts a Play Billing purchase flow for one product offer, optionally replacing an existing
 * subscription, and suspends until the manager's purchases-updated listener answers. The pending
 * request is queued on the manager's shared list before launchBillingFlow, so the listener finds
 * it when the response arrives.
 */
package app.subscription

import android.app.Activity
import app.purchase.ProductInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class PurchaseFlowLambda(
    private val manager: BillingClientManager,
    private val activity: Activity,
    private val offer: ProductInfo,
    private val purchase: Purchase?
) {
    /**
     * Resumes with whatever the pending request's first function receives or throws what its
     * second receives; the BillingResult returned by launchBillingFlow is not read, so the
     * coroutine resumes only through that request.
     */
    suspend fun invoke(receiver: BillingClient): Any? {
        // the querier has to exist before a purchase flow is started
        manager.subscriptionQuerier!!
        val pendingRequests = manager.pendingRequests
        return suspendCoroutine<Any?> { cont ->
            pendingRequests.add(PendingRequest({ calls ->
                cont.resume(calls)
            }, cont::resumeWithException))

            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder().apply {
                    setProductDetails(offer.productDetails)
                    // The offer token is set only when the offer carries one.
                    offer.offerToken?.let {
                        setOfferToken(it)
                    }
                }.build()
            )

            // With an old purchase, its token is replaced under CHARGE_FULL_PRICE; with none, no
            // update params are set and the flow is a plain new purchase.
            val subscriptionUpdateParams = purchase?.let {
                BillingFlowParams.SubscriptionUpdateParams.newBuilder().apply {
                    setOldPurchaseToken(it.purchaseToken)
                    setSubscriptionReplacementMode(
                        BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE
                    )
                }.build()
            }

            val builder = BillingFlowParams.newBuilder()
            if (subscriptionUpdateParams != null) {
                builder.setSubscriptionUpdateParams(subscriptionUpdateParams)
            }
            builder.setProductDetailsParamsList(productDetailsParamsList)
            val build = builder.build()
            receiver.launchBillingFlow(activity, build)
        }
    }
}
