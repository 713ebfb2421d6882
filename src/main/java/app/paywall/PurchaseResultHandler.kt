/*
 * Buys one product from the after-save paywall and logs the result: handle logs the continue tap,
 * reinstalls the back-key listener, launches the purchase flow through the fragment's subscription
 * service, then logs a code chosen by the result type.
 */
package app.paywall

import app.paywall3.BackKeyListener
import app.purchase.ProductInfo
import app.subscription.ProductListHolder
import app.subscription.PurchaseCancelled
import app.subscription.PurchaseCancelledException
import app.subscription.PurchaseError
import app.subscription.PurchaseSource
import analytics2.PurchaseEvents
import timber.log.Timber

class PurchaseResultHandler(
    private val session: ProductInfo,
    private val fragment: PaywallAfterSavingFragment,
    private val trackingParams: PurchaseSource
) {

    /**
     * Suspends during the purchase flow, so it runs in a coroutine; requireActivity throws if the
     * fragment is detached.
     */
    suspend fun handle(
    ) {
        PurchaseEvents.logPurchaseContinueTap(
            "editor_save", session.getProductId(), "popup"
        )
        fragment.dialog?.setOnKeyListener(BackKeyListener(3))

        // This call is outside the try, so an exception from it reaches the caller rather than the
        // catch below.
        val result = fragment.subscriptionService.launchPurchaseFlow(
            fragment.requireActivity(),
            session,
            "popup",
            "editor_save"
        )
        try {
            // Success logs code 0 and dismisses the sheet; error and cancellation log their own
            // code, and only cancellation also reports a PurchaseCancelledException.
            if (result is ProductListHolder) {
                PurchaseEvents.logPurchaseResultDefault(
                    0,
                    session,
                    trackingParams,
                    "popup",
                    "editor_save",
                )
                fragment.dialog?.dismiss()
            } else if (result is PurchaseError) {
                PurchaseEvents.logPurchaseResultDefault(
                    result.code,
                    session,
                    trackingParams,
                    "popup",
                    "editor_save",
                )
            } else if (result is PurchaseCancelled) {
                val code = result.code
                PurchaseEvents.logPurchaseResultDefault(
                    code,
                    session,
                    trackingParams,
                    "popup",
                    "editor_save",
                )
                Timber.e(PurchaseCancelledException(code))
            } else {
                // Any other result type ends here without logging.
                return
            }
        } catch (e: Exception) {
            // An exception from the branches above is logged as result code 6 and reported to
            // Timber.
            PurchaseEvents.logPurchaseResultDefault(
                6,
                session,
                trackingParams,
                "popup",
                "editor_save",
            )
            Timber.e(e)
        }
    }
}
