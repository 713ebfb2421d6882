package app.paywall

import app.purchase.ProductInfo

class ThreeProductsQuery(private val fragment: PaywallAfterSavingFragment) {
    /**
     * Both yearly products and the monthly one come from a single billing query. 
     */
    suspend fun load(): List<ProductInfo> = fragment.settingsRepository.querySubscriptions(
        skus = listOf(
            fragment.defaultYearlyProductId!!,
            fragment.selectedYearlyProductId!!,
            fragment.selectedMonthlyProductId!!
        )
    )
}
