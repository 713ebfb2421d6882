/*
 * Runs a purchase from the paywall and reacts to its outcome. It locks the dialog and swaps the
 * content for a progress indicator, suspends until the purchase flow returns, then logs the result
 * and branches. Success notifies onProcessed and dismisses. An error notifies onClose. A
 * cancellation only restores the content, so the user can try again.
 */
package app.paywall3

import analytics2.PurchaseEvents
import android.view.View
import app.media.AppUtils
import app.purchase.ProductInfo
import app.subscription.ProductListHolder
import app.subscription.PurchaseCancelled
import app.subscription.PurchaseError
import app.subscription.PurchaseSource
import timber.log.Timber

internal suspend fun PaywallFragment.purchaseFlow(
    skuDetails: ProductInfo,
    styleSelection: PurchaseSource
) {
    // Back presses and outside taps are blocked while the purchase is in flight, so the dialog
    // cannot close mid-purchase.
    dialog?.setCancelable(false)

    binding.run {
        AppUtils.showView(vProgress)
        vContentContainer.visibility = View.INVISIBLE
    }
    closeButton.visibility = View.GONE
    binding.vLogin.visibility = View.GONE

    val result = subscriptionService.launchPurchaseFlow(
        requireActivity(),
        skuDetails,
        nativeSource,
        source
    )
    // The showing flag is cleared before the result is examined, so it is reset whatever the
    // outcome.
    PaywallFragment.isPaywallShowing = false

    try {
        when (result)  {
            is ProductListHolder -> {
                // Success is logged with code 0. The other branches log the code carried by the
                // result.
                PurchaseEvents.logPurchaseResultDefault(
                    0,
                    skuDetails,
                    styleSelection,
                    nativeSource,
                    source
                )
                // onProcessed receives the same locked style and source as in billingReady.
                onProcessed?.invoke(lockedStyle?.style, source)
                PaywallFragment.showContent(this)
                dialog?.dismiss()
            }
            is PurchaseError -> {
                PurchaseEvents.logPurchaseResultDefault(
                    result.code,
                    skuDetails,
                    styleSelection,
                    nativeSource,
                    source
                )
                onClose?.invoke()
                PaywallFragment.showContent(this)
                return
            }
            is PurchaseCancelled -> {
                PurchaseEvents.logPurchaseResultDefault(
                    result.code,
                    skuDetails,
                    styleSelection,
                    nativeSource,
                    source
                )
                PaywallFragment.showContent(this)
                return
            }
        }
    } catch (e: Exception) {
        Timber.e(e)
        PaywallFragment.showContent(this)
    }
}
