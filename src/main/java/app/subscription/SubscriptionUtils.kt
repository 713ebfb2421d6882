package app.subscription

import app.purchase.ProductInfo

/**
 * Lookups and price text for the store's product list.
 */
object SubscriptionUtils {
    private val zeroDecimals = Regex("(\\d)[.,]0+(?!\\d)")

    /**
     * The product with this id; NoSuchElementException when the list lacks it.
     */
    @JvmStatic
    fun findProduct(productId: String, products: List<ProductInfo?>): ProductInfo =
        products.firstOrNull { it?.productId == productId }
            ?: throw NoSuchElementException("No product $productId among ${products.size}")

    /**
     * Drops decimals that are all zero: "4.00" gives "4", "$59.00" gives "$59"; "4.99" stays.
     */
    @JvmStatic
    fun formatPrice(price: String): String = zeroDecimals.replace(price, "$1")
}
