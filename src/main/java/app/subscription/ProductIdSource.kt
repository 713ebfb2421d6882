package app.subscription

/**
 * The subscription product ids to offer: defaults until a fetch from the server replaces them.
 */
interface ProductIdSource {
    val productIds: List<String>

    suspend fun fetchProductIds()
}
