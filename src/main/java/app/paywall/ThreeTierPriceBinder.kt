/*
 * Fills the after-saving paywall with three subscription prices and wires up its plan and continue
 * controls. bind fetches the default yearly, selected yearly and selected monthly products off the
 * main thread and matches each one by ID. It then writes the formatted prices and a savings
 * percentage into the fragment's binding, reveals the content and tells the fragment that prices
 * are ready. The three product IDs on the fragment must be set beforehand, because both the query
 * and the lookups dereference them with !!.
 */
package app.paywall

import android.view.View
import app.library.ui.LibraryActionClickListener
import app.media.AppUtils
import app.subscription.SubscriptionUtils
import com.seltatia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ThreeTierPriceBinder(private val fragment: PaywallAfterSavingFragment) {
    suspend fun bind() {
        // Only the query runs on the IO dispatcher, and it sits outside the try, so its failures
        // propagate to the caller instead of reaching onLoadFailed.
        val products = withContext(Dispatchers.IO) {
            ThreeProductsQuery(fragment).load()
        }
        try {
            val defaultYearlyInfo = SubscriptionUtils.findProduct(fragment.defaultYearlyProductId!!, products)
            val selectedYearlyInfo = SubscriptionUtils.findProduct(fragment.selectedYearlyProductId!!, products)
            val selectedMonthlyInfo = SubscriptionUtils.findProduct(fragment.selectedMonthlyProductId!!, products)
            fragment.binding.tvDefaultYearlyPrice.text = SubscriptionUtils.formatPrice(defaultYearlyInfo.formattedPrice)
            fragment.binding.tvSelectedYearlyPrice.text = SubscriptionUtils.formatPrice(selectedYearlyInfo.formattedPrice)
            fragment.binding.tvMonthlyPrice.text = fragment.getString(
                R.string.price_per_month, SubscriptionUtils.formatPrice(selectedMonthlyInfo.formattedPrice)
            )
            // percentage saved with the new yearly price compared to the old one
            val discount = ((1 - selectedYearlyInfo.priceAmountMicros.toFloat() / defaultYearlyInfo.priceAmountMicros.toFloat()) * 100).toInt().toString()
            // The discount is truncated, not rounded: micros of 59,990,000 and 29,990,000 give (1
            // - 0.4999) * 100 = 50.01, shown as 50%.
            fragment.binding.tvDiscount.text = fragment.getString(R.string.price_save_x_percent, "$discount%")
            fragment.binding.vgTopSubscription.setOnClickListener { fragment.selectPlan(true) }
            fragment.binding.vgBottomSubscription.setOnClickListener { fragment.selectPlan(false) }
            fragment.binding.tvContinue.setOnClickListener(
                LibraryActionClickListener(fragment, selectedYearlyInfo, selectedMonthlyInfo, 3)
            )
            fragment.binding.vProgress.visibility = View.GONE
            AppUtils.showView(fragment.binding.tvTitle)
            AppUtils.showView(fragment.binding.tvSubtitle)
            AppUtils.showView(fragment.binding.vgTopSubscription)
            AppUtils.showView(fragment.binding.vgBottomSubscription)
            AppUtils.showView(fragment.binding.tvContinue)
            // The loaded callback and the animation run only after every view is visible and every
            // listener is set.
            fragment.onPricesLoaded()
            fragment.startSaveAnimation()
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            fragment.onLoadFailed()
        }
    }
}
