package app.subscription

/**
 * A billing flow that ended with response code 0; [items] are the purchases the store reported.
 */
class ProductListHolder(val items: List<*>?) : PurchaseResult()
