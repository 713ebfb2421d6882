/*
 * Runs a purchase for one product from the onboarding screen. It hides the content behind the
 * progress view, launches the billing flow, logs the outcome with its code, and restores the
 * content in every branch. A purchase error for a non-subscriber also opens a fallback
 * subscription dialog.
 */
package app.onboarding2

import analytics2.PurchaseEvents
import androidx.core.view.isGone
import timber.log.Timber
import app.subscription.SubscriptionUtils
import app.purchase.ProductInfo
import app.subscription.PurchaseCancelled
import app.subscription.PurchaseError
import app.subscription.PurchaseSource
import app.subscription.ProductListHolder as PurchaseSuccess
import app.media.AppUtils
import app.onboarding2.OnboardingFragment2 as NativeOnboardingFragment

suspend fun NativeOnboardingFragment.PaywallResultLambda(
        productInfo: ProductInfo,
        source: PurchaseSource
) {
    // The dialog cannot be cancelled while the purchase is in flight; showContent makes it
    // cancelable again.
    dialog?.setCancelable(false)

    binding.apply {
        AppUtils.showView(vProgress)
        vContentContainer.isGone = true
        vClose.isGone = true
        vLogin.isGone = true
    }

    // this.source is the fragment's source string, distinct from the source parameter that is
    // logged as the purchase source.
    val billingResult = subscriptionService.launchPurchaseFlow(requireActivity(), productInfo, "native_1_updated", this.source)

    try {
        when (billingResult) {
            is PurchaseSuccess -> {
                // Success logs code 0 and notifies onCompleteCallback before the content returns.
                PurchaseEvents.logPurchaseResult(0, productInfo, source, isSubscribed(), "native_1_updated", this.source, screenName())
                onCompleteCallback?.invoke()
                NativeOnboardingFragment.showContent(this)
            }

            is PurchaseError -> {
                PurchaseEvents.logPurchaseResult(billingResult.code, productInfo, source, isSubscribed(), "native_1_updated", this.source, screenName())
                // A non-subscriber gets a fallback dialog. The paywall opens only when
                // an offer product is set and it is in skuList. A failed lookup is
                // logged and counts as not found.
                if (!isSubscribed()) {
                    if (experiments.getPaywall().getPaywallDependency().productId.isNotEmpty()) {
                        var offerProduct: ProductInfo? = null
                        try {
                            offerProduct = SubscriptionUtils.findProduct(experiments.getPaywall().getPaywallDependency().productId, skuList)
                        } catch (th: Throwable) {
                            Timber.e(th)
                        }
                        showSubscriptionDialog(offerProduct != null)
                    } else {
                        showSubscriptionDialog(false)
                    }
                }
                NativeOnboardingFragment.showContent(this)
            }

            is PurchaseCancelled -> {
                PurchaseEvents.logPurchaseResult(billingResult.code, productInfo, source, isSubscribed(), "native_1_updated", this.source, screenName())
                NativeOnboardingFragment.showContent(this)
            }
        }
    } catch (th: Exception) {
        // Any exception from the handling above still restores the content, so an error while
        // logging or showing a dialog does not leave the progress view up.
        NativeOnboardingFragment.showContent(this)
    }
}
