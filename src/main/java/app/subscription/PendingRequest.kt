package app.subscription

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * A purchase flow waiting for the client's purchase listener. The response code becomes a
 * [PurchaseResult]: OK carries the purchases, USER_CANCELED is a cancellation, anything else an error.
 */
class PendingRequest(
    private val onResult: (PurchaseResult) -> Unit,
    val onError: (Throwable) -> Unit
) {
    fun onResponse(result: BillingResult, purchases: List<Purchase>?) {
        onResult(
            when (result.responseCode) {
                BillingResponseCode.OK -> ProductListHolder(purchases)
                BillingResponseCode.USER_CANCELED -> PurchaseCancelled(result.responseCode)
                else -> PurchaseError(result.responseCode)
            }
        )
    }
}
