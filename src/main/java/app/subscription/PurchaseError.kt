package app.subscription

/**
 * A billing flow that failed with any response code other than 0 or 1.
 */
class PurchaseError(val code: Int) : PurchaseResult()
