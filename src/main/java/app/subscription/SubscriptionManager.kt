package app.subscription

import android.app.Activity
import android.content.Context
import app.api.SubscriptionApi
import app.purchase.ProductInfo
import com.android.billingclient.api.Purchase
import com.seltatia.api.subscription.SubscriptionDto
import device.DeviceInformationProvider
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The user's subscription. Premium comes only from the app's server, which verifies each store
 * purchase (createSubscription) and reports the subscription it holds (getOwnerStatus); the answer
 * is kept in [subscriptionCache].
 */
class SubscriptionManager(
    val context: Context,
    val subscriptionCache: SubscriptionCache,
    val api: SubscriptionApi,
    val subscriptionQuerier: BillingHolder,
    val productIdSource: ProductIdSource,
    val billingClient: DeviceInformationProvider
) {

    fun isPremium(): Boolean = subscriptionCache.isSubscribed()

    fun isSubscribed(): Boolean = isPremium()

    fun isTrialUsed(): Boolean = subscriptionCache.getSubscriptionDto()?.isTrialUsed == true

    fun isPurchasedOnAndroid(): Boolean =
        isPremium() && subscriptionCache.getSubscriptionDto()?.platform == SubscriptionDto.PLATFORM_ANDROID

    fun hasPaymentPending(): Boolean =
        subscriptionCache.getSubscriptionDto()?.paymentState == SubscriptionDto.PAYMENT_STATE_PENDING

    fun getExpirationCalendar(): Calendar? = subscriptionCache.getExpirationCalendar()

    /**
     * Asks the server for the subscription it holds. On failure the last answer stays in force.
     */
    suspend fun refreshSubscription() {
        try {
            val status = withContext(Dispatchers.IO) { OwnerStatusCoroutine(this@SubscriptionManager).invoke(this) }
            subscriptionCache.setSubscription(status as SubscriptionDto?)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Start-up sync: the product ids to offer, purchases the store holds that were never
     * verified, then the server's subscription.
     */
    suspend fun observeSubscriptionState() {
        try {
            productIdSource.fetchProductIds()
        } catch (e: Exception) {
            Timber.e(e)
        }
        try {
            acknowledgePurchases()
        } catch (e: Exception) {
            Timber.e(e)
        }
        refreshSubscription()
    }

    /**
     * Sends the store's unacknowledged purchases to the server for verification.
     */
    suspend fun acknowledgePurchases() {
        val pending = subscriptionQuerier.queryPurchases().filter { !it.isAcknowledged }
        if (pending.isNotEmpty()) {
            acknowledgePurchases(pending, "", "")
        }
    }

    /**
     * Each paid purchase goes to the server; only one the server accepts as valid is stored and
     * acknowledged in the store.
     */
    suspend fun acknowledgePurchases(items: List<*>?, subscriptionId: String, offerId: String) {
        for (purchase in items.orEmpty().filterIsInstance<Purchase>()) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            val verified = withContext(Dispatchers.IO) {
                PurchaseVerifyCoroutine(this@SubscriptionManager, purchase, subscriptionId, offerId).invoke(this)
            }
            if (verified != null && verified.isValid == true) {
                subscriptionCache.setSubscription(verified)
                subscriptionQuerier.acknowledgePurchase(purchase)
            }
        }
    }

    /**
     * Runs the store's purchase flow; a paid result is verified through the server before the
     * subscription is read again.
     */
    suspend fun launchPurchaseFlow(activity: Activity, productInfo: ProductInfo, screenId: String, source: String?): PurchaseResult {
        val result = subscriptionQuerier.launchPurchaseFlow(activity, productInfo, null)
        if (result is ProductListHolder) {
            try {
                coroutineScope { SubscriptionSyncCoroutine(this@SubscriptionManager, result, screenId, source ?: "").invoke(this) }
            } catch (e: Exception) {
                Timber.e(e)
            }
            refreshSubscription()
        }
        return result
    }
}
