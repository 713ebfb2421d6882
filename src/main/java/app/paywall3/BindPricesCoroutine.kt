/*
 * Loads product details on the IO dispatcher, then fills the paywall's price views on the calling
 * context and wires the purchase button to the yearly and monthly products. The reference yearly
 * product comes from the onboarding text when it names one, which matches the extra id that
 * loadSkuDetails queries. Any failure after loading closes the paywall.
 */
package app.paywall3

import android.graphics.Paint
import android.view.View
import app.subscription.SubscriptionUtils.findProduct
import app.billing.formatPrice
import app.media.AppUtils
import com.seltatia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.math.roundToInt

internal suspend fun PaywallFragment.bindPrices() {
    // withContext suspends until the query finishes and then resumes on the caller's dispatcher,
    // so the view updates below run where the caller runs.
    val list = withContext(Dispatchers.IO) { loadSkuDetails() }

    try {
        binding.run {
            vProgress.visibility = View.GONE
            // When a locked style is set, the content container is not shown here.
            if (lockedStyle == null) AppUtils.showView(vContentContainer)
        }
        // The fallback id here is the same one loadSkuDetails appends, so the looked-up list
        // contains the reference product in either case.
        val aYearDetails =
            findProduct(onboardingText?.subscription ?: "prisma.a10.year", list)
        val yearlyDetails = findProduct("prisma.subscription.year", list)
        val monthlyDetails = findProduct("prisma.subscription.month", list)
        binding.run {
            // OR-ing in the strike-through flag keeps any paint flags already set on the view.
            tvOldPrice.paintFlags = (tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
            tvOldPrice.text = aYearDetails.formattedPrice.formatPrice()
            tvYearlyBilled.text = getString(R.string.aaw_annual_billed_discount, yearlyDetails.formattedPrice.formatPrice())
            tvYearlyTerm.text = "${yearlyDetails.formattedMonthlyPrice} ${getString(R.string.aaw_subs_term)}"
            tvMonthlyPrice.text = monthlyDetails.formattedPrice.formatPrice()
        }

        // The introductory price, when present, is compared instead of the regular price, so the
        // discount reflects the first billing period.
        val yearlyMicros = yearlyDetails.introductoryPriceAmountMicros ?: yearlyDetails.priceAmountMicros
        var discountInPercent = (aYearDetails.priceAmountMicros - yearlyMicros)
            .toFloat().div(aYearDetails.priceAmountMicros.toFloat()).times(100).roundToInt()
        // round the discount to the nearest multiple of 5
        discountInPercent = if (discountInPercent  % 5 >= 2.5F ) ((discountInPercent/ 5) * 5) + 5 else (discountInPercent/ 5) *5
        binding.tvSaveDiscount.text = getString(R.string.aaw_annual_save_discount, "$discountInPercent%")
        binding.tvSaveDiscount.alpha = 1f

        binding.vPurchase.setOnClickListener {
            onPurchaseClick(yearlyDetails, monthlyDetails)
        }
    } catch (e: Throwable) {
        Timber.e(e)
        onClose?.invoke()
        dismiss()
    }
}
