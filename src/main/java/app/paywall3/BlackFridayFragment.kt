/*
 * Shows a full-screen countdown offer dialog that compares a reference yearly product with an
 * offered product and buys the offered one. The dialog closes at once if its fixed expiry has
 * passed. When the product list arrives, the price line, discount and purchase button are bound,
 * and only then is the content revealed. Countdown ticks go through showCountdown, which closes
 * the dialog at zero.
 */
package app.paywall3

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import analytics2.PurchaseEvents
import app.subscription.SubscriptionUtils.findProduct
import app.subscription.SubscriptionUtils.formatPrice
import app.onboarding.binding.ItemCountdownBinding
import app.purchase.ProductInfo
import app.text.LineSpan
import com.seltatia.R
import dimens.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

class BlackFridayFragment : SubscriptionDialogFragment() {

    lateinit var binding: ItemCountdownBinding
    /**
     * Filled from the ARGS_SOURCE argument in onActivityCreated and passed to the purchase flow.
     * It stays empty if the argument is absent.
     */
    private var source = ""

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.item_countdown, container, false)
        binding = ItemCountdownBinding.bind(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener { dismiss() }

        PurchaseEvents.logPurchaseView(
            source,
            "blackfriday2022",
            "blackfriday2022", null)
    }

    override fun initViews() {
        dialog?.window?.setWindowAnimations(R.style.SCARY_SLIDE_ANIMATION)
    }

    /**
     * Parses a fixed expiry with a US locale so the pattern reads the same on every device locale.
     * A null parse or a time already in the past dismisses the dialog before any products are
     * shown.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        source = arguments?.getString("ARGS_SOURCE", "") ?: ""

        //date when paywall should be expired
        val expirationDate = SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss", Locale.US)
            .parse("2022-12-06T23:59:59")
        if (expirationDate == null) {
            dismiss()
        } else {
            val calendar = Calendar.getInstance()
            // A negative difference in milliseconds means the expiry is earlier than the current
            // time.
            if (expirationDate.time - calendar.timeInMillis < 0f) dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onSkuListLoaded(skuDetails: List<ProductInfo?>) {
        try {
            // Any failure in this block, from lookup through text building, is caught below and
            // dismisses the dialog.
            val aYearDetails = findProduct("prisma.a10.year", skuDetails)
            val aMonthDetails = findProduct("prisma.a9.year", skuDetails)
            // The introductory price is preferred for display and for the discount. The regular
            // price is the fallback when there is none.
            val introductoryPrice = aMonthDetails.introductoryPrice ?: aMonthDetails.formattedPrice
            val aMonthSubscription = aMonthDetails.introductoryPriceAmountMicros ?: aMonthDetails.priceAmountMicros
            // For example, a reference of 100,000,000 micros against an offered 30,000,000 gives
            // 70, shown as "70%". Unlike the other paywall, this value is not rounded to a
            // multiple of 5.
            val discountInPercent = (aYearDetails.priceAmountMicros - aMonthSubscription)
                .toFloat().div(aYearDetails.priceAmountMicros.toFloat()).times(100).roundToInt()

            val discountString = String.format(Locale.US, "%d%%" , discountInPercent)
            binding.tvPrice.text = buildPriceText(
                formatPrice(aYearDetails.formattedPrice),
                formatPrice(introductoryPrice)
            )

            binding.tvDiscount.text = getString(R.string.offer_id_disc, discountString)
            binding.btnPurchase.setOnClickListener {
                launchPurchaseFlow(aMonthDetails, source, "blackfriday2022")
            }

            // The expiry check runs on the IO dispatcher, so it does not delay the bindings that
            // follow.
            launch(Dispatchers.IO) { checkExpiry() }

            // Progress is hidden and content shown only after every binding above succeeded. A
            // failure leaves the content hidden while the dialog is dismissed.
            binding.vPromoProgress.visibility = View.GONE
            binding.vContent.visibility = View.VISIBLE
        } catch (e: Throwable) {
            Timber.e(e)
            dismiss()
        }
    }

    /**
     * One step of the offer countdown: the time left goes into the timer text; when none is left,
     * the paywall closes.
     */
    fun showCountdown(days: Int, hours: Int, minutes: Int, seconds: Long) {
        CountdownTextCoroutine(this, days, hours, minutes, seconds, null).invoke(this, null)
        // The dialog closes only when every unit is zero. dismissAllowingStateLoss does not throw
        // if the fragment's state has already been saved.
        if (days == 0 && hours == 0 && minutes == 0 && seconds == 0L) dismissAllowingStateLoss()
    }

    /**
     * Builds "old → new" with the old price struck through by a LineSpan 2 dp thick, and with the
     * arrow character drawn as an icon.
     */
    fun buildPriceText(formattedPrice: String, introPrice: String): SpannableString {
        val priceText = String.format(Locale.US, "%s → %s", formattedPrice, introPrice)

        return SpannableString(priceText).apply {
            // The format puts formattedPrice first, so its first occurrence starts at index 0.
            val priceStart = indexOf(formattedPrice)

            val lineColor = ContextCompat.getColor(requireContext(), R.color.discount_strick_line)
            val heightPx = DensityUtils.dpToPx(requireContext(), 2).toInt()
            setSpan(
                LineSpan(lineColor, heightPx, 0),
                priceStart,
                priceStart + formattedPrice.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The arrow is a single character, so the image span covers exactly one character.
            val arrowPosition = indexOf("→")
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_selection_arrow_right)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }

            // If the drawable cannot be loaded, the plain arrow character stays visible.
            if (drawable != null) setSpan(
                ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), arrowPosition,
                arrowPosition + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
