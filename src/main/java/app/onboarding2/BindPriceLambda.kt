/*
 * Loads the subscription products off the main thread, then fills the description with the chosen
 * product's price and monthly price and wires the buy button to start a purchase. Any failure
 * while binding is logged and ends onboarding.
 */
package app.onboarding2

import androidx.core.view.isGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.subscription.SubscriptionUtils
import app.subscription.PurchaseSource
import app.media.AppUtils
import app.onboarding2.OnboardingFragment2 as NativeOnboardingFragment

suspend fun NativeOnboardingFragment.BindPriceLambda() {
    // The result is kept on the fragment, so later purchase handling searches the same list.
    skuList = withContext(Dispatchers.IO) {
        preferences.querySubscriptions(billingService.productIds)
    }
    val list = skuList
    try {
        val subscription = onboardingData.subscription ?: "prisma.a10.year"
        val defaultPaidProduct = SubscriptionUtils.findProduct(subscription, list)
        val price = SubscriptionUtils.formatPrice(defaultPaidProduct.getFormattedPrice())
        val price4 = defaultPaidProduct.getFormattedMonthlyPrice()
        // The formatted price and the monthly price fill the description's format placeholders in
        // that order.
        binding.vText3.text = String.format(onboardingData.description, price, price4)
        binding.vButton.setOnClickListener {
            launch {
                PaywallResultLambda(defaultPaidProduct, PurchaseSource.DIRECT_PURCHASE)
            }
        }
        binding.vProgress.isGone = true
        AppUtils.showView(binding.vContentContainer)
    } catch (th: Throwable) {
        Timber.e(th)
        finishOnboarding()
    }
}
