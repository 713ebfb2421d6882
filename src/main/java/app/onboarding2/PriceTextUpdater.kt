/*
 * Loads the product details on the IO dispatcher and stores them in fragment.skuList. It then
 * shows the price for the onboarding subscription, or for "prisma.a10.year" when none is set. The
 * description is a format string that receives the monthly price and the billing period, in that
 * order. Any failure is logged and closes the screen, and then the progress view stays visible.
 */
package app.onboarding2

import android.view.View
import app.media.AppUtils
import app.subscription.SubscriptionUtils.findProduct
import app.billing.formatPrice as trimZeroDecimals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class PriceTextUpdater(
  private val fragment: OnboardingFragment
) {
  suspend fun run() {
    fragment.skuList = withContext(Dispatchers.IO) { SkuDetailsLoader(fragment).run() }
    val list = fragment.skuList
    try {
      val productInfo = findProduct(
        fragment.onboardingData.subscription ?: "prisma.a10.year",
        list
      )
      val monthlyPrice = productInfo.formattedMonthlyPrice.trimZeroDecimals()
      val billingPeriod = productInfo.billingPeriod
      fragment.binding.vText3.text = String.format(
        fragment.onboardingData.description,
        monthlyPrice,
        billingPeriod
      )
      // The buy button gets its listener only after the product resolves.
      fragment.binding.vButton.setOnClickListener { fragment.onBuyClick(productInfo) }
      fragment.binding.vProgress.visibility = View.GONE
      AppUtils.showView(fragment.binding.vContentContainer)
    } catch (e: Throwable) {
      Timber.e(e)
      fragment.onClose()
    }
  }

}
