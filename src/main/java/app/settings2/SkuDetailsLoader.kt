/*
 * Queries subscriptions for billingGateway's product ids through eventLogger; any exception is
 * logged and becomes an empty list.
 */
package app.settings2

import com.seltatia.settings.ui.SettingsActivity
import timber.log.Timber

internal suspend fun SettingsActivity.loadSkuDetails(): List<*> {
    return try {
        val billing = this.eventLogger;
        val ids = billingGateway.productIds;
        billing.querySubscriptions(ids)
    } catch (e: Exception) {
        Timber.e(e);
        emptyList<Any?>()
    }
}
