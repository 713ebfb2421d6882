package app.paywall2

/**
 * The product a dynamic-paywall test offers: its id, whether the user is in the control group
 * ("true"/"false" text, as in the remote config) and the analytics label of the test.
 */
data class PaywallProduct(
    val productId: String,
    val isControl: String,
    val analytics: String,
) {
    companion object {
        /** No test product: empty id, so the caller falls back to its regular offer. */
        @JvmField
        val EMPTY = PaywallProduct("", "", "default")
    }
}
