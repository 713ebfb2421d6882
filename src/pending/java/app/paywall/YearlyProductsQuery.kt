/*
 * Fetches both yearly products in one billing query; the injected BillingHolder must be a
 * BillingClientManager.
 */
package app.paywall

import app.purchase.ProductInfo
import app.subscription.BillingClientManager

class YearlyProductsQuery(private val fragment: SavePopUpBottomSheet) {
    suspend fun load(): List<ProductInfo> = (fragment.billing as BillingClientManager).querySubscriptions(
        skus = listOf(
            fragment.oldYearlyProductId,
            fragment.newYearlyProductId
        )
    )
}
