package app.subscription

/**
 * A billing call that the store answered with a response code other than OK.
 */
class BillingException(val responseCode: Int) : Exception("Billing response code $responseCode")
