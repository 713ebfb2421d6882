/*
 * Runs a subscription purchase from PaywallAfterSavingSheet, written as an extension so it can use
 * the sheet's subscription manager and dialog. It logs the tap, replaces the dialog's key
 * listener, and awaits the purchase flow. It then logs the result by type, always with the same
 * screen and source names.
 */
package app.paywall

import analytics2.PurchaseEvents
import app.subscription.ProductListHolder
import app.subscription.PurchaseCancelled
import app.subscription.PurchaseError
import app.subscription.PurchaseCancelledException as PurchaseException
import app.paywall3.BackKeyListener
import timber.log.Timber as Logger2
import app.purchase.ProductInfo

internal suspend fun PaywallAfterSavingSheet.savePopUp(
        productInfo: ProductInfo
) {
    PurchaseEvents.logPurchaseContinueTap(
            "savePopUp",
            productInfo.productId,
            "bottomsheet_1"
    )

    // Set before the flow launches; nothing happens when the sheet has no dialog.
    dialog?.setOnKeyListener(BackKeyListener(1))

    val purchaseResult = subscriptionService.launchPurchaseFlow(
            requireActivity(),
            productInfo,
            "bottomsheet_1",
            "savePopUp"
    )

    // Only the result handling is inside try: an exception while logging or dismissing is logged
    // with the fixed code 6, while one from launchPurchaseFlow itself is not caught here.
    try {
        when (purchaseResult) {
            is ProductListHolder -> {
                PurchaseEvents.logPurchaseResultDefault(
                        0,
                        productInfo,
                        null,
                        "bottomsheet_1",
                        "savePopUp"
                )

                // Only a successful purchase closes the sheet; error and cancel results leave it
                // shown.
                dialog?.dismiss()
            }

            is PurchaseError -> {
                PurchaseEvents.logPurchaseResultDefault(
                        purchaseResult.code,
                        productInfo,
                        null,
                        "bottomsheet_1",
                        "savePopUp"
                )
            }

            is PurchaseCancelled -> {
                val responseCode = purchaseResult.code
                PurchaseEvents.logPurchaseResultDefault(
                        responseCode,
                        productInfo,
                        null,
                        "bottomsheet_1",
                        "savePopUp"
                )

                // A cancelled purchase is also logged as a PurchaseCancelledException carrying the
                // response code.
                Logger2.e(PurchaseException(responseCode))
            }
        }
    } catch (e: Exception) {
        PurchaseEvents.logPurchaseResultDefault(
                6,
                productInfo,
                null,
                "bottomsheet_1",
                "savePopUp"
        )

        Logger2.e(e)
    }
}
