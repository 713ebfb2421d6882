package app.subscription

/**
 * Reports a purchase that did not complete, with its billing response code.
 */
class PurchaseCancelledException(val code: Int) : Exception("Purchase not completed, response code $code")
