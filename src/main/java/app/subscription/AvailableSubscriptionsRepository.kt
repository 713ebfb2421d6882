package app.subscription

import app.api.SubscriptionApi
import java.io.IOException
import prefs.PreferenceCache
import app.products.SubscriptionProducts
import com.seltatia.api.subscription.AvailableSubscriptionJson
import com.squareup.moshi.Types

class AvailableSubscriptionsRepository(
    val api: SubscriptionApi,
    val preferences: PreferenceCache
) : ProductIdSource {
    val defaultProductIds: List<String> = SubscriptionProducts.defaultIds +
        "prisma.test.year" + "prisma.discount.year" + "prisma.subscription.month"

    /**
     * Holds the defaults until a fetch replaces it.
     */
    override var productIds: List<String> = defaultProductIds

    override suspend fun fetchProductIds() {
        // `null` indicates that there are no cached values or that they could not be read
        val currentlyCached: List<AvailableSubscriptionJson>? =
            if (preferences.sharedPreferences().contains("PREF_AVAILABLE_SUBSCRIPTIONS")) {
                try {
                    val type = Types.newParameterizedType(List::class.java, AvailableSubscriptionJson::class.java)
                    val json = preferences.sharedPreferences().getString("PREF_AVAILABLE_SUBSCRIPTIONS", "") ?: ""
                    preferences.moshi.adapter<List<AvailableSubscriptionJson>>(type).fromJson(json)
                } catch (e: Exception) {
                    // An unreadable cache is removed so it is not parsed again on the next fetch.
                    preferences.sharedPreferences().edit().remove("PREF_AVAILABLE_SUBSCRIPTIONS").apply()
                    null
                }
            } else {
                null
            }
        // If the fetch fails and there is no cache, the error propagates;
        // otherwise fall back to the cached values from before the fetch
        val productIds = try {
            val available = api.getAvailableSubscriptions().offers
            // The cache is refreshed only after a successful fetch.
            preferences.cacheAvailableSubscriptions(available)
            available.map { it.productId }
        } catch (e: IOException) {
            if (currentlyCached == null) {
                throw e
            }
            currentlyCached.map { it.productId }
        }
        // Fetched ids come first, then defaults, with duplicates dropped: [a, b] + [b, c] gives
        // [a, b, c].
        this.productIds = (productIds + defaultProductIds).distinct()
    }
}
