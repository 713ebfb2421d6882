package app.billing

import app.subscription.SubscriptionUtils

/**
 * The price text without decimals that are all zero ("$59.00" gives "$59").
 */
fun String.formatPrice(): String = SubscriptionUtils.formatPrice(this)
