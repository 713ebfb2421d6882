/*
 * Runs a purchase for an offer and reacts to its result. The result is matched against three
 * outcomes. On success, the notification gateway's state is updated, code 0 is logged, the
 * subscription is refreshed, the offer view is hidden and the views are set up again. An error or
 * a cancellation only logs its own code. Every log call passes the same product, variation,
 * source, placement and offer ID.
 */
package app.settings2

import analytics2.PurchaseEvents
import app.purchase.ProductInfo
import app.subscription.ProductListHolder
import app.subscription.PurchaseCancelled
import app.subscription.PurchaseError
import app.subscription.PurchaseSource
import com.seltatia.settings.ui.SettingsActivity
import timber.log.Timber

internal suspend fun offerCheckCoroutine(
    activity: SettingsActivity,
    currentProduct: ProductInfo,
    currentSource: String,
    currentPlacement: String,
    currentOfferVariation: PurchaseSource,
    currentOfferId: String
) {
    // This call sits outside the try, so an exception thrown by it leaves the function without
    // being logged here.
    val purchaseResult =
        activity.subscriptionService.launchPurchaseFlow(activity, currentProduct, currentSource, currentPlacement)

    try {
        when (purchaseResult) {
            is ProductListHolder -> {
                // Purchase successful

                // Update the cancel survey state
                while (true) {
                    val stateFlow = activity.notificationGateway.stateFlow
                    val oldState = stateFlow.value
                    // Swaps in the copy only if no other writer changed the value since it was
                    // read; a failed compareAndSet loops back to read the state again.
                    if (stateFlow.compareAndSet(
                            oldState,
                            oldState.copy(true, null, false, false)
                        )
                    ) break
                }

                // Log successful purchase
                PurchaseEvents.logPurchaseResult(
                    0,
                    currentProduct,
                    currentOfferVariation,
                    true,
                    currentSource,
                    currentPlacement,
                    currentOfferId
                )

                // Refresh subscription data
                activity.subscriptionService.refreshSubscription()

                // Hide the offer view
                app.media.AppUtils.setGone(activity.binding.vgOffer)

                // Re-setup views
                activity.setupViews()
            }

            is PurchaseError -> {
                PurchaseEvents.logPurchaseResult(
                    purchaseResult.code,
                    currentProduct,
                    currentOfferVariation,
                    true,
                    currentSource,
                    currentPlacement,
                    currentOfferId
                )
            }

            is PurchaseCancelled -> {
                PurchaseEvents.logPurchaseResult(
                    purchaseResult.code,
                    currentProduct,
                    currentOfferVariation,
                    true,
                    currentSource,
                    currentPlacement,
                    currentOfferId
                )
            }
        }
    } catch (e: Exception) {
        // Any exception raised while handling the result is logged here with code 6. This includes
        // one from refreshSubscription or setupViews after the success log, so that case logs
        // twice.
        PurchaseEvents.logPurchaseResult(
            6,
            currentProduct,
            currentOfferVariation,
            true,
            currentSource,
            currentPlacement,
            currentOfferId
        )
        Timber.e(e)
    }
}
