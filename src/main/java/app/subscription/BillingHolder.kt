package app.subscription

import android.app.Activity
import app.purchase.ProductInfo
import com.android.billingclient.api.Purchase

/**
 * The store connection: product details for ids, the purchase flow, and acknowledging purchases.
 */
interface BillingHolder {
    suspend fun querySubscriptions(skus: List<String>): List<ProductInfo>

    suspend fun launchPurchaseFlow(activity: Activity, offer: ProductInfo, oldPurchase: Purchase?): PurchaseResult

    suspend fun queryPurchases(): List<Purchase>

    suspend fun acknowledgePurchase(purchase: Purchase)
}
