/*
 * Runs the purchase for the product chosen in the save pop-up and records its outcome. handle logs
 * the tap, installs a key listener on the dialog and awaits the purchase flow. It then logs a
 * result code for each outcome, and only success dismisses the dialog.
 */
package app.paywall

import app.paywall3.BackKeyListener
import app.purchase.ProductInfo
import app.subscription.PurchaseCancelled
import app.subscription.PurchaseCancelledException
import app.subscription.PurchaseError
import app.subscription.ProductListHolder as PurchaseSuccess
import analytics2.PurchaseEvents
import timber.log.Timber as Logger

class SavePopUpResultHandler (
    private val product: ProductInfo,
    private val fragment: SavePopUpBottomSheet
) {

    suspend fun handle() {
        PurchaseEvents.logPurchaseContinueTap(
            "savePopUp",
            product.productId,
            "bottomsheet_2"
        )
        fragment.dialog?.setOnKeyListener(BackKeyListener(1))
        // Exceptions thrown by the purchase flow itself are outside the try and propagate out of
        // handle.
        val result = fragment.subscriptionService.launchPurchaseFlow(
            activity = fragment.requireActivity(),
            productInfo = product,
            screenId = "bottomsheet_2",
            source = "savePopUp"
        )
        try {
            // Each branch passes its code to the same analytics call: 0 on success, and
            // result.code on error or cancel.
            when (result) {
                is PurchaseSuccess -> {
                    PurchaseEvents.logPurchaseResultDefault(
                        0,
                        product,
                        null,
                        "bottomsheet_2",
                        "savePopUp"
                    )
                    fragment.dialog?.dismiss()
                }

                is PurchaseError -> {
                    PurchaseEvents.logPurchaseResultDefault(
                        result.code,
                        product,
                        null,
                        "bottomsheet_2",
                        "savePopUp"
                    )
                }

                is PurchaseCancelled -> {
                    PurchaseEvents.logPurchaseResultDefault(
                        result.code,
                        product,
                        null,
                        "bottomsheet_2",
                        "savePopUp"
                    )
                    // A cancellation is also sent to the error log, wrapped in an exception.
                    Logger.e(PurchaseCancelledException(result.code))
                }
            }
        } catch (e: Exception) {
            // A failure while handling the result is logged with the fixed code 6 and does not
            // dismiss the dialog.
            PurchaseEvents.logPurchaseResultDefault(
                6,
                product,
                null,
                "bottomsheet_2",
                "savePopUp"
            )
            Logger.e(e)
        }
    }
}
