/*
 * Runs a purchase flow for one product from the survey popup and reports its outcome to purchase
 * analytics. A completed purchase updates the survey state and closes the popup, while an error or
 * cancellation only logs its code.
 */
package app.prinezo

import analytics2.PurchaseEvents
import app.purchase.ProductInfo
import kotlinx.coroutines.flow.update
import app.subscription.ProductListHolder
import app.subscription.PurchaseCancelled
import app.subscription.PurchaseError
import app.subscription.PurchaseResult as PurchaseParams
import app.subscription.PurchaseSource
import timber.log.Timber

suspend fun subscriptionCoroutine(
  fragment: PrineZoFragment,
  trackingSource: ProductInfo,
  itemId: String,
  itemType: String,
  paywall: PurchaseSource,
  screen: String
): Unit {
  // This call sits before the try, so an exception from starting the flow is not logged here and
  // reaches the caller.
  val purchaseParams: PurchaseParams = fragment.subscriptionService.launchPurchaseFlow(fragment.requireActivity(),
      trackingSource, itemId, itemType)
  try {
    when (purchaseParams) {
      is ProductListHolder -> {
        fragment.prineZoGateway.stateFlow.update {
          // Sets the first field to true, clears the answer and sets both flags, including the
          // push-forced one, to false.
          it.copy(true, null, false, false)
        }
        PurchaseEvents.logPurchaseResult(0, trackingSource, paywall, true, itemId,
            itemType, screen)
        fragment.dismissPopup()
      }
      is PurchaseError -> {
        PurchaseEvents.logPurchaseResult(purchaseParams.code, trackingSource, paywall, true, itemId,
            itemType, screen)
      }
      is PurchaseCancelled -> {
        PurchaseEvents.logPurchaseResult(purchaseParams.code, trackingSource, paywall, true, itemId,
            itemType, screen)
      }
    }
  }
  catch(e: Exception) {
    // Any exception inside the handling above is logged with result code 6.
    PurchaseEvents.logPurchaseResult(6, trackingSource, paywall, true, itemId, itemType,
        screen)
    Timber.e(e)
  }
}
