package app.paywall3

import app.products.SubscriptionProducts.defaultIds as subscriptionIds
import app.subscription.BillingClientManager

/**
 * Queries every known id plus the reference product that bindPrices looks up.
 */
internal suspend fun PaywallFragment.loadSkuDetails() =
    (billing as BillingClientManager).querySubscriptions(
        subscriptionIds + (onboardingData.subscription ?: "prisma.a10.year")
    )
