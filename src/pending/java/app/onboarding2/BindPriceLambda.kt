package app.onboarding2

import androidx.core.view.isGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger2
import app.subscription.SubscriptionUtils
import app.subscription.PurchaseSource
import app.media.AppUtils

suspend fun NativeOnboardingFragment.BindPriceLambda() {
    // Queried on IO. The result stays in skuList for the offer lookup that follows a failed
    // purchase.
    skuList = withContext(Dispatchers.IO) {
        billing.querySubscriptions(subscriptionSkuListGateway.productIds)
    }
    val list = skuList
    try {
        // Used when no subscription id is configured.
        val subscription = onboardingData.subscription ?: "prisma.a10.year"
        val defaultPaidProduct = SubscriptionUtils.findProduct(subscription, list)
        val price = SubscriptionUtils.formatPrice(defaultPaidProduct.getPrice())
        val price4 = defaultPaidProduct.getFormattedMonthlyPrice()
        // description is a format string. Its first argument is the full price and its second is
        // the monthly price.
        binding.vDescription.text = String.format(onboardingData.description, price, price4)
        binding.vButton.setOnClickListener {
            launch {
                PaywallResultLambda(defaultPaidProduct, PurchaseSource.DIRECT_PURCHASE)
            }
        }
        binding.vProgress.isGone = true
        AppUtils.showView(binding.vContentContainer)
    } catch (th: Throwable) {
        Logger2.e(th)
        finishOnboarding()
    }
}
