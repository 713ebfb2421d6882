package app.subscription

/**
 * Outcome of one billing flow: [ProductListHolder] (paid), [PurchaseCancelled] or [PurchaseError].
 */
sealed class PurchaseResult
