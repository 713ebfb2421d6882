/*
 * Runs one in-app purchase from the native onboarding screen and brings the fragment back to its
 * content afterwards. run freezes the dialog behind a progress view and awaits
 * subscriptionService.launchPurchaseFlow. It then branches on the result type: success, error or
 * cancellation. Each branch logs the outcome through PurchaseEvents, and the error branch may also
 * offer a paywall dialog.
 */
package app.onboarding2

import android.view.View
import analytics2.PurchaseEvents
import app.media.AppUtils
import app.subscription.SubscriptionUtils.findProduct
import app.purchase.ProductInfo
import app.subscription.ProductListHolder
import app.subscription.PurchaseCancelled
import app.subscription.PurchaseError
import app.subscription.PurchaseSource
import timber.log.Timber

internal class NativePurchaseFlow(
  private val fragment: OnboardingFragment,
  private val productInfo: ProductInfo,
  private val source: PurchaseSource
) {
  suspend fun run() {
    val binding = fragment.binding
    // The dialog can't be dismissed here, and the content, close and login views are hidden, so
    // that only the progress view shows while billing is pending.
    fragment.dialog?.setCancelable(false)
    AppUtils.showView(binding.vProgress)
    binding.vContentContainer.visibility = View.GONE
    binding.vClose.visibility = View.GONE
    binding.vLogin.visibility = View.GONE
    // An exception thrown by this call is outside the try below, so it reaches the caller instead
    // of calling showContent.
    val purchaseResult = fragment.subscriptionService.launchPurchaseFlow(
      fragment.requireActivity(),
      productInfo,
      "native_1",
      fragment.source
    )
    try {
      if (purchaseResult is ProductListHolder) {
        // The success branch logs code 0. The error and cancel branches log purchaseResult.code
        // instead.
        PurchaseEvents.logPurchaseResult(
          0,
          productInfo,
          source,
          true,
          "native_1",
          fragment.source,
          fragment.onboardingData.id.toString()
        )
        // The close callback fires before showContent, so the listener learns of the purchase
        // first.
        fragment.onCloseCallback?.invoke()
        fragment.showContent()
      } else if (purchaseResult is PurchaseError) {
        PurchaseEvents.logPurchaseResult(
          purchaseResult.code,
          productInfo,
          source,
          true,
          "native_1",
          fragment.source,
          fragment.onboardingData.id.toString()
        )
        // Only offer the paywall again while the trial is still unused
        if (!fragment.subscriptionService.isTrialUsed()) {
          // An empty paywall product id goes straight to showPaywallDialog(false). Otherwise the
          // id is looked up in fragment.skuList. A throwing lookup is logged and counts as null,
          // so it also gives false.
          if (fragment.experiments.getPaywall().getPaywallDependency().productId.isNotEmpty()) {
            val info = try {
              findProduct(fragment.experiments.getPaywall().getPaywallDependency().productId, fragment.skuList)
            } catch (ex: Throwable) {
              Timber.e(ex)
              null
            }
            fragment.showPaywallDialog(info != null)
          } else fragment.showPaywallDialog(false)
        }
        fragment.showContent()
      } else if (purchaseResult is PurchaseCancelled) {
        PurchaseEvents.logPurchaseResult(
          purchaseResult.code,
          productInfo,
          source,
          true,
          "native_1",
          fragment.source,
          fragment.onboardingData.id.toString()
        )
        fragment.showContent()
      }
    } catch (e: Exception) {
      fragment.showContent()
    }
  }

}
