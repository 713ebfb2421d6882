/*
 * Asks billing for the details of the gateway's subscription product ids.
 */
package app.onboarding2

import app.purchase.ProductInfo

internal class SkuDetailsLoader(
  private val fragment: OnboardingFragment
) {
  suspend fun run(): List<ProductInfo> = fragment.billing.querySubscriptions(
    fragment.subscriptionSkuListGateway.productIds
  )

}
