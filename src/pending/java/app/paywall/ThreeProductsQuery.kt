package app.paywall

import app.purchase.ProductInfo
import app.subscription.BillingClientManager

class ThreeProductsQuery(private val fragment: PaywallAfterSavingFragment) {
    /**
     * Both yearly products and the monthly one come from a single billing query. The holder must
     * be a BillingClientManager.
     */
    suspend fun load(): List<ProductInfo> = (fragment.billing as BillingClientManager).querySubscriptions(
        skus = listOf(
            fragment.oldYearlyProductId,
            fragment.newYearlyProductId,
            fragment.monthlyProductId
        )
    )
}
