/*
 * Loads the old and new yearly products for the save pop-up and shows both prices, with the
 * percentage saved placed in the title. The query runs on the IO dispatcher outside the try, so
 * its failures propagate to the caller. A missing product or a binding error is logged and routed
 * to onLoadFailed.
 */
package app.paywall

import app.common.ContinueClickListener
import app.subscription.SubscriptionUtils
import app.ui.hide
import app.ui.show
import com.seltatia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger

class PriceBinder(private val fragment: SavePopUpBottomSheet) {
    suspend fun bind() {
        val products = withContext(Dispatchers.IO) {
            YearlyProductsQuery(fragment).load()
        }
        try {
            val oldInfo = SubscriptionUtils.findProduct(fragment.oldYearlyProductId, products)
            val newInfo = SubscriptionUtils.findProduct(fragment.newYearlyProductId, products)
            fragment.binding.tvOldPrice.text = SubscriptionUtils.formatPrice(oldInfo.formattedPrice)
            fragment.binding.tvNewPrice.text = SubscriptionUtils.formatPrice(newInfo.formattedPrice)
            // percentage saved with the new yearly price compared to the old one
            val discount = ((1 - newInfo.priceAmountMicros.toFloat() / oldInfo.priceAmountMicros.toFloat()) * 100).toInt().toString()
            // The discount is truncated toward zero. For example, old and new prices of 40,000,000
            // and 30,000,000 micros give 25. A new price above the old one gives a negative
            // number.
            fragment.binding.tvTitle.text = fragment.getString(R.string.premium_offer_price, "$discount%")
            fragment.binding.tvContinue.setOnClickListener(ContinueClickListener(fragment, newInfo))
             fragment.binding.vProgress.hide()
             fragment.binding.tvTitle.show()
             fragment.binding.tvSubtitle.show()
             fragment.binding.vgPrice.show()
             fragment.binding.tvContinue.show()
             fragment.binding.tvDecline.show()
             // The sheet is expanded last, after all of its content is visible.
             fragment.expandBottomSheet()
        } catch (throwable: Throwable) {
            Logger.e(throwable)
            fragment.onLoadFailed()
        }
    }
}
