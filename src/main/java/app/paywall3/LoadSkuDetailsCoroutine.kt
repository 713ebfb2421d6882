/*
 * Queries subscription details for the shared ids plus the onboarding or fallback product.
 */
package app.paywall3

import app.products.subscriptionIds

internal suspend fun PaywallFragment.loadSkuDetails() =
    settings.querySubscriptions(
        subscriptionIds + (onboardingText?.subscription ?: "prisma.a10.year")
    )
