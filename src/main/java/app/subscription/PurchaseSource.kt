package app.subscription

/**
 * The plan a purchase was started from; analytics logs its lower-case name as "subscription".
 */
enum class PurchaseSource {
    ANNUAL,
    MONTHLY,
    DIRECT_PURCHASE
}
