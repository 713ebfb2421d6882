/*
 * Verifies a store purchase with the backend. It queries store details for the current product ids
 * and picks the one matching the purchase's first product; if none matches, it returns null
 * without calling the API. It then builds a SubscriptionRequest from the tracking ids, the price,
 * the package name and the purchase token. The casts to BillingClientManager and
 * AvailableSubscriptionsRepository throw ClassCastException for any other implementation.
 */
package app.subscription

import com.amplitude.api.Amplitude
import com.android.billingclient.api.Purchase
import com.appsflyer.AppsFlyerLib
import com.seltatia.api.subscription.SubscriptionDto
import com.seltatia.api.subscription.SubscriptionRequest
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

class PurchaseVerifyCoroutine(
    val owner: SubscriptionManager,
    val purchase: Purchase,
    val subscriptionId: String,
    val offerId: String
) : suspend (CoroutineScope) -> SubscriptionDto? {

    override suspend fun invoke(scope: CoroutineScope): SubscriptionDto? {
        val products = (owner.subscriptionQuerier as BillingClientManager)
            .querySubscriptions((owner.productIdSource as AvailableSubscriptionsRepository).productIds)
        val productInfo = products.firstOrNull {
            // Only the first product in the purchase is matched, so a purchase that holds several
            // products is priced by its first one.
            it.productId == purchase.products[0]
        } ?: return null

        val appsFlyerLib = AppsFlyerLib.getInstance()
        val amplitudeClient = Amplitude.getInstance(null)
        val deviceId = amplitudeClient.deviceId
            ?: (UUID.randomUUID().toString() + "R").also { amplitudeClient.setDeviceId(it) }
        val appsFlyerUID: String = appsFlyerLib.getAppsFlyerUID(owner.context)
        val billingClient = owner.billingClient
        val id: String = billingClient.deviceId
        // Converts micros to whole units, e.g. 4_990_000 micros becomes 4.99f.
        val priceInDollars = productInfo.priceAmountMicros / 1_000_000f
        val priceCurrencyCode = productInfo.priceCurrencyCode
        val deviceId2 = billingClient.deviceId
        val packageName = billingClient.context.applicationContext.packageName
        val firstProductId = purchase.products[0]
        val purchaseToken: String = purchase.purchaseToken
        val request = SubscriptionRequest(
            deviceId,
            appsFlyerUID,
            id,
            "prisma",
            priceInDollars,
            priceCurrencyCode,
            deviceId2,
            packageName,
            firstProductId,
            purchaseToken,
            subscriptionId,
            offerId
        )
        return owner.api.createSubscription(request)
    }
}
