/*
 * When run, fetches product ids from the activity's SKU gateway, which must be an
 * AvailableSubscriptionsRepository or the cast throws.
 */
package app.starter

import app.subscription.AvailableSubscriptionsRepository
import com.seltatia.starter.StarterActivity

class LoadSubscriptionSkusCoroutine(private val activity: StarterActivity) {
    suspend fun run() {
        (activity.subscriptionSkuListGateway as AvailableSubscriptionsRepository).fetchProductIds()
    }
}
