package app.subscription

/**
 * A billing flow the user cancelled (response code 1).
 */
class PurchaseCancelled(val code: Int) : PurchaseResult()
