/*
 * Refreshes the subscription and, when premium, reports the paywall as processed.
 */
package app.paywall3

internal suspend fun PaywallFragment.billingReady() {
    subscriptionService.refreshSubscription()
    if (subscriptionService.isPremium()) {
        onProcessed?.invoke(lockedStyle?.style, source)
    }
}
