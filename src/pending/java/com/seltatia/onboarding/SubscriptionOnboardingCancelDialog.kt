/*
 * Shows a discount offer dialog that sets an origin SKU's price beside DISCOUNT_SKU's price and
 * adds a percentage badge, a countdown and a purchase button. show() builds the instance through
 * newInstance, which puts previousSku into the arguments. onCreate injects dependencies and reads
 * that SKU back. onViewCreated paints the background and queues a one-time pre-draw pass that
 * scales text sizes, timer boxes and margins to the root view's height. When the
 * onSkuDetailsLoaded override receives SKU details, it fills the prices, badge, timer and button,
 * then swaps the progress bar for the content.
 */
package com.seltatia.onboarding

import OQl11.I0DD0.IQoOQ
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.android.billingclient.api.SkuDetails
import com.renrevo.R
import com.seltatia.PrismaApplication
import com.seltatia.R as PrismaR
import com.seltatia.analytics.PurchaseAnalytics
import com.seltatia.ext.ext.dp
import com.seltatia.ext.ext.dpF
import com.seltatia.ext.ext.getColorCompat
import com.seltatia.ext.ext.gone
import com.seltatia.ext.ext.setGradientBackground
import com.seltatia.ext.ext.visible
import com.seltatia.ext.findBySku
import com.seltatia.ext.formattedMonthlyPrice
import com.seltatia.ext.formattedPrice
import com.seltatia.purchase.DaggerPurchaseComponent
import com.seltatia.purchase.ui.BasePurchaseDialog
import com.seltatia.widgets.HighlightSpan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min

class SubscriptionOnboardingCancelDialog : BasePurchaseDialog() {

    /**
     * Empty until onCreate reads it from the arguments; onSkuDetailsLoaded falls back to
     * DEFAULT_ORIGIN_SKU while it stays empty.
     */
    private var previousSku: String = ""
    /**
     * Each ticker tick in onSkuDetailsLoaded decrements this by one, so the countdown starts from
     * 120 and ends below zero.
     */
    private var remainingMinutes: Int = 2 * 60

    /**
     * These are lazy because requireContext() throws before the fragment is attached. In each
     * pair, interpolateByHeight uses the receiver's value on tall screens and the argument's value
     * on short ones. For example, foregroundTopMax.interpolateByHeight(foregroundTopMin) runs from
     * dp(128) down to dp(64).
     */
    private val foregroundTopMax by lazy { requireContext().dp(128) }
    private val foregroundTopMin by lazy { requireContext().dp(64) }
    private val discountTopMin by lazy { requireContext().dp(0) }
    private val discountTopMax by lazy { requireContext().dp(8) }
    private val timerTopMin by lazy { requireContext().dp(18) }
    private val timerTopMax by lazy { requireContext().dp(14) }
    private val priceTopMin by lazy { requireContext().dp(36) }
    private val priceTopMax by lazy { requireContext().dp(28) }
    private val purchaseTopMin by lazy { requireContext().dp(20) }
    private val purchaseTopMax by lazy { requireContext().dp(16) }
    private val minutesBoxSize by lazy { requireContext().dp(56) }
    private val minutesBoxMaxSize by lazy { requireContext().dp(52) }

    /**
     * These values are passed to TextView.setTextSize(float), which reads plain floats as sp.
     */
    private val titleTextSizeMax = 16
    private val titleTextSizeMin = 14
    private val discountTextSizeMax = 90
    private val discountTextSizeMin = 72
    private val priceTextSizeMax = 24
    private val priceTextSizeMin = 20
    private val timerTextSizeMax = 20
    private val timerTextSizeMin = 16
    private val monthlyTextSizeMax = 16
    private val monthlyTextSizeMin = 14

    /**
     * Sets the dialog window's enter and exit animations, and does nothing when no dialog or
     * window exists yet.
     */
    override fun onStart() {
        dialog?.window?.setWindowAnimations(R.style.PaywallDialogAnimationUpDown)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.purchase_onboarding_cancel_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Four colours with four matching stop positions. The last two colours are the same, so
        // the background stays flat from 0.7827 to the bottom.
        view.findViewById<View>(PrismaR.id.vGradient).setGradientBackground(
            intArrayOf(
                "#4A4CB4".toColorInt(), "#7D6BB1".toColorInt(), "#09031C".toColorInt(), "#09031C".toColorInt()
            ), floatArrayOf(0f, 0.3128f, 0.7827f, 1f)
        )

        view.findViewById<ImageView>(PrismaR.id.vClose).setOnClickListener { dismiss() }

        // Layout is deferred until the first pre-draw, because interpolateByHeight needs the
        // view's measured height and would otherwise fall back to the tall-screen values.
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first, so the responsive pass runs only once.
                // Returning true lets that frame draw.
                view.viewTreeObserver.removeOnPreDrawListener(this)
                applyResponsiveLayout()
                return true
            }
        })
    }

    /**
     * Any Throwable raised anywhere in this block, including while looking up the SKUs or touching
     * views, ends in the catch branch, which dismisses the dialog.
     */
    override fun onSkuDetailsLoaded(skuDetails: List<SkuDetails>) {
        try {
            val originSku = skuDetails.findBySku(previousSku.ifEmpty { DEFAULT_ORIGIN_SKU })
            val discountSku = skuDetails.findBySku(DISCOUNT_SKU)
            val monthlyPrice = discountSku.formattedMonthlyPrice()

            val originPrice = originSku.formattedPrice()
            val discountPrice = discountSku.formattedPrice()
            // For example, 30,000,000 discount micros against 60,000,000 origin micros gives (1 -
            // 0.5) * 100 = 50, shown as "-50%". toInt() truncates, so 66.7 becomes 66.
            val discountPercentage =
                ((1 - discountSku.priceAmountMicros / originSku.priceAmountMicros.toFloat()) * 100).toInt()

            // Builds "origin  →  discount" with two spaces on each side of the arrow. The origin
            // part gets a highlight span, and the arrow character is drawn as an image.
            val priceText = getString(R.string.subscription_origin_price, discountPrice).let {
                "$originPrice  →  $it".let { price ->
                    SpannableString(price).apply {
                        // indexOf finds the first occurrence. Because the origin price starts the
                        // string, the highlight covers exactly characters 0 to originPrice.length.
                        indexOf(originPrice).let { index ->
                            setSpan(
                                HighlightSpan(getColorCompat(R.color.yellow), requireContext().dp(4)),
                                index,
                                index + originPrice.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        // If the drawable cannot be loaded, the let is skipped and the arrow stays
                        // as a plain text character.
                        indexOf('→').let { index ->
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_8dp)?.apply {
                                // ImageSpan sizes and draws from the drawable's bounds, so they
                                // must be set before the span is attached.
                                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                            }
                                ?.let { drawable ->
                                    setSpan(object : ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE) {
                                        // Overrides the drawing to centre the arrow vertically in
                                        // the line box instead of sitting it on the baseline, then
                                        // shifts it down by dp(2).
                                        override fun draw(
                                            canvas: Canvas,
                                            text: CharSequence?,
                                            start: Int,
                                            end: Int,
                                            x: Float,
                                            top: Int,
                                            y: Int,
                                            bottom: Int,
                                            paint: Paint,
                                        ) {
                                            val b: Drawable = getDrawable()
                                            canvas.save()
                                            // For example, top 0, bottom 40 and a 16-pixel-high
                                            // drawable give 0 + 20 - 8 = 12, plus the dp(2)
                                            // offset.
                                            canvas.translate(
                                                x,
                                                (top + (bottom - top) / 2 - b.bounds.height() / 2 + requireContext().dp(2)).toFloat(),
                                            )
                                            b.draw(canvas)
                                            canvas.restore()
                                        }
                                    }, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                        }
                    }
                }
            }
            requireView().findViewById<TextView>(PrismaR.id.tvPrice).text = priceText

            requireView().findViewById<TextView>(PrismaR.id.tvDiscount).text = "-$discountPercentage%"
            // The gradient needs the badge's size before layout has run, so the view is measured
            // here.
            requireView().findViewById<TextView>(PrismaR.id.tvDiscount).let { discount ->
                discount.measure(0, 0)
                val width = discount.measuredWidth.toFloat()
                val height = discount.measuredHeight.toFloat()
                // The gradient runs diagonally from (w/4, -h/8) to (3w/4, 3h/2 + h/6). For width
                // 200 and height 120 that is (50, -15) to (150, 200). REPEAT tiles the gradient
                // outside that segment.
                discount.paint.shader = LinearGradient(
                    (width / 2f) - (width / 4),
                    -height / 8,
                    (width / 2f) + (width / 4),
                    (height * 3 / 2) + (height / 6),
                    "#FFE999".toColorInt(),
                    "#FF77D9".toColorInt(),
                    Shader.TileMode.REPEAT
                )
            }

            requireView().findViewById<TextView>(PrismaR.id.tvPriceMonthly).text =
                getString(R.string.alert_after_cancel_small_text, monthlyPrice)

            // The ticker is collected on Dispatchers.IO0OQ(), and each view update switches to
            // Dispatchers.Main, because views may only be touched on the main thread.
            launch(Dispatchers.IO0OQ()) {
                // Ticks every 1000 ms, with no initial delay.
                val ticker = ticker(1000, 0)
                ticker.consumeAsFlow().collect {
                    // The first tick takes 120 to 119 and shows "01" and "59". Tick 120 shows "00"
                    // and "00", and tick 121 reaches -1.
                    remainingMinutes--
                    if (remainingMinutes >= 0) {
                        val minutes = remainingMinutes / 60
                        val seconds = remainingMinutes % 60
                        withContext(Dispatchers.Main) {
                            requireView().findViewById<TextView>(PrismaR.id.tvMinutes).text = "%02d".format(minutes)
                            requireView().findViewById<TextView>(PrismaR.id.tvSeconds).text = "%02d".format(seconds)
                        }
                    } else {
                        // Cancelling the ticker channel closes the flow, so collect returns and
                        // the coroutine ends.
                        ticker.cancel()
                    }
                }
            }

            // The click is logged before purchase() is called, so it is recorded even if the
            // purchase fails or is cancelled. The same source and event names are used as in
            // logPaywallShown.
            requireView().findViewById<TextView>(PrismaR.id.vPurchase).setOnClickListener {
                PurchaseAnalytics.logPurchaseClick("onboarding", "after_cancel", discountSku.sku)
                purchase(
                    sku = discountSku,
                    source = "onboarding",
                    eventName = "after_cancel"
                )
            }

            // The content becomes visible only after every earlier step in the try block has
            // succeeded. On failure, the catch dismisses the dialog instead.
            requireView().findViewById<View>(PrismaR.id.vProgressBar).gone()
            requireView().findViewById<View>(PrismaR.id.vContent).visible()

        } catch (e: Throwable) {
            // The throwable is handed to IQoOQ.IO0OQ before dismissing.
            IQoOQ.IO0OQ(e)
            dismiss()
        }
    }

    // Blends from this value on tall screens (725dp) to shortScreenValue on short screens (568dp).
    private fun Int.interpolateByHeight(shortScreenValue: Int): Int {
        // With no view, the receiver is returned unchanged. The height ratio is clamped to 0..1,
        // so screens outside 568..725 get the end values.
        val interpolated = view?.let {
            // With factor 2 this returns t^4, so values stay near shortScreenValue until the
            // screen is close to tall. For a 646.5 height, t = 0.5 and t^4 = 0.0625, so the
            // discount text is 72 + 18 * 0.0625 ≈ 73.
            val interpolator = AccelerateInterpolator(2f)
            val tallHeight = requireContext().dpF(725)
            val shortHeight = requireContext().dpF(568)
            (shortScreenValue + (this - shortScreenValue) * interpolator.getInterpolation(
                ((it.height - shortHeight) / (tallHeight - shortHeight)).coerceIn(0f, 1f)
            )).toInt()
        } ?: this
        // The receiver may be larger or smaller than shortScreenValue, as with the margin pairs.
        // Using min and max keeps the clamp valid either way.
        return interpolated.coerceIn(min(shortScreenValue, this), max(shortScreenValue, this))
    }

    /**
     * Runs once from the pre-draw listener, after the root view has its height.
     */
    private fun applyResponsiveLayout() {
        requireView().findViewById<TextView>(PrismaR.id.tvTitle).setTextSize(
            titleTextSizeMax.interpolateByHeight(titleTextSizeMin).toFloat()
        )
        requireView().findViewById<TextView>(PrismaR.id.tvDiscount).setTextSize(
            discountTextSizeMax.interpolateByHeight(discountTextSizeMin).toFloat()
        )
        requireView().findViewById<TextView>(PrismaR.id.tvMinutes).setTextSize(
            timerTextSizeMax.interpolateByHeight(timerTextSizeMin).toFloat()
        )
        requireView().findViewById<TextView>(PrismaR.id.tvSeconds).setTextSize(
            timerTextSizeMax.interpolateByHeight(timerTextSizeMin).toFloat()
        )
        requireView().findViewById<TextView>(PrismaR.id.tvPrice).setTextSize(
            priceTextSizeMax.interpolateByHeight(priceTextSizeMin).toFloat()
        )
        requireView().findViewById<TextView>(PrismaR.id.tvPriceMonthly).setTextSize(
            monthlyTextSizeMax.interpolateByHeight(monthlyTextSizeMin).toFloat()
        )

        // The minutes and seconds boxes share one size, so they stay square and equal.
        val boxSize = minutesBoxSize.interpolateByHeight(minutesBoxMaxSize)
        requireView().findViewById<LinearLayout>(PrismaR.id.vMinutes).layoutParams.let {
            it.width = boxSize
            it.height = boxSize
        }
        requireView().findViewById<LinearLayout>(PrismaR.id.vSeconds).layoutParams.let {
            it.width = boxSize
            it.height = boxSize
        }

        // Each view's layoutParams must be MarginLayoutParams, or the cast throws. Margins are set
        // in place and applied by the requestLayout at the end.
        requireView().findViewById<ImageView>(PrismaR.id.vForeground).let {
            (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                foregroundTopMax.interpolateByHeight(foregroundTopMin)
        }
        requireView().findViewById<TextView>(PrismaR.id.tvDiscount).let {
            (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                discountTopMin.interpolateByHeight(discountTopMax)
        }
        requireView().findViewById<LinearLayout>(PrismaR.id.vTimer).let {
            (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                timerTopMin.interpolateByHeight(timerTopMax)
        }
        requireView().findViewById<TextView>(PrismaR.id.tvPrice).let {
            (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                priceTopMin.interpolateByHeight(priceTopMax)
        }
        requireView().findViewById<TextView>(PrismaR.id.vPurchase).let {
            (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                purchaseTopMin.interpolateByHeight(purchaseTopMax)
        }

        // Text size changes trigger layout on their own, but the layoutParams field edits above do
        // not, so layout is requested here.
        view?.requestLayout()
    }

    companion object {

        private const val ARGS_PREVIOUS_SKU = "ARGS_PREVIOUS_SKU"
        private const val DEFAULT_ORIGIN_SKU = "prisma.a10.year"
        private const val DISCOUNT_SKU = "prisma.a3.year"

        /**
         * The tag passed to show() lets the FragmentManager find the dialog later.
         */
        fun show(fm: FragmentManager, previousSku: String, onSuccess: () -> Unit) {
            newInstance(previousSku, onSuccess).show(fm, "SubscriptionOnboardingCancelDialog")
        }

        private fun newInstance(previousSku: String, onSuccess: () -> Unit): SubscriptionOnboardingCancelDialog =
            SubscriptionOnboardingCancelDialog().apply {
                // previousSku travels in the arguments Bundle, which the framework keeps with the
                // fragment. onCreate reads it back.
                arguments = Bundle().apply { putString(ARGS_PREVIOUS_SKU, previousSku) }
                setOnSuccess(onSuccess)
                setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
            }
    }
    
    /**
     * Injection runs before previousSku is read and before any SKU callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerPurchaseComponent.builder()
            .appComponent(PrismaApplication.appComponent(requireContext()))
            .build()
            .inject(this)
        // If the key is missing, getString returns the "" default, so onSkuDetailsLoaded uses
        // DEFAULT_ORIGIN_SKU.
        arguments?.let {
            previousSku = it.getString(ARGS_PREVIOUS_SKU, "")
        }
        PurchaseAnalytics.logPaywallShown("onboarding", "after_cancel")
    }
}
