/*
 * Shows a subscription dialog with a discounted yearly offer and sizes its text and spacing to the
 * screen height. onCreate takes billing dependencies from the app component and the previous SKU
 * from the arguments. onCreateView builds the view binding by hand, and onViewCreated paints the
 * background and registers a DeferredLayoutListener, which calls scaleDimension once the view has
 * a height. When products arrive in onSkuListLoaded, it fills in the prices, the discount and the
 * purchase action, then swaps the progress indicator for the content. Any failure in that step
 * dismisses the dialog.
 */
package app.onboarding

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.seltatia.ext.ViewExtensions
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.widgets.progress.PrismaProgressView

import analytics2.PurchaseEvents
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import analytics.events.AppComponent
import dagger.internal.Preconditions
import androidx.core.math.MathUtils
import app.media.AppUtils
import dimens.PointMath
import app.onboarding.binding.FragmentTimerBinding
import app.paywall3.SubscriptionDialogFragment
import app.subscription.SubscriptionUtils
import app.text.LineSpan
import app.purchase.ProductInfo
import kotlinx.coroutines.launch
import dimens.DensityUtils
import androidx.viewbinding.ViewBindings
import coroutine.context.ContextColors
import timber.log.Timber

class PaywallFragment : SubscriptionDialogFragment() {
    /**
     * This SKU comes from the arguments. When it is empty, onSkuListLoaded falls back to its fixed
     * default SKU.
     */
    var previousSku = ""
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTimerBinding

    var dialogHeight = 120

    // Lazily computed pixel sizes, used in pairs with scaleDimension
    val topMarginIcon by lazy { PointMath.dpToPx(requireContext(), 56).toInt() }
    /**
     * These are lazy because requireContext only works once the fragment is attached. The first
     * read happens in the pre-draw listener, after the view exists.
     */
    val topMarginTitle by lazy { PointMath.dpToPx(requireContext(), 20).toInt() }
    val topMarginSubtitle by lazy { PointMath.dpToPx(requireContext(), 36).toInt() }
    val topMarginPrice by lazy { PointMath.dpToPx(requireContext(), 24).toInt() }
    val textSizeCta by lazy { PointMath.dpToPx(requireContext(), 32).toInt() }
    val textSizeCtaAlt by lazy { PointMath.dpToPx(requireContext(), 24).toInt() }
    val topMarginFeature by lazy { PointMath.dpToPx(requireContext(), 20).toInt() }
    val topMarginFeatureAlt by lazy { PointMath.dpToPx(requireContext(), 8).toInt() }
    val topMarginBadge by lazy { PointMath.dpToPx(requireContext(), 24).toInt() }
    /**
     * Equal to topMarginBadge, so this pair always gives 24dp in pixels, whatever the screen
     * height.
     */
    val topMarginBadgeAlt by lazy { PointMath.dpToPx(requireContext(), 24).toInt() }
    /**
     * Width and height are both 72dp, so scaleDimension returns the same box size on every screen.
     */
    val iconSizeWidth by lazy { PointMath.dpToPx(requireContext(), 72).toInt() }
    val iconSizeHeight by lazy { PointMath.dpToPx(requireContext(), 72).toInt() }

    // Text sizes, used in pairs with scaleDimension
    val iconSizeMax = 16
    val iconSizeMin = 14

    /**
     * Used as sp through textSize. At 72 to 90, it is the widest text range in this class.
     */
    val titleSizeMax = 90
    val titleSizeMin = 72

    val priceSizeMax = 24
    val priceSizeMin = 20

    val subtitleSizeMax = 20
    val subtitleSizeMin = 16

    val ctaSizeMax = 16
    val ctaSizeMin = 14

    companion object {}

    /**
     * Looks up each required view in a fixed order and builds FragmentTimerBinding only if every
     * one is found.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var rootView = inflater.inflate(R.layout.fragment_timer, container, false)
        val id_titleText: Int = 2131296931
        val id_subtitleText: Int = 2131296946
        val id_priceText: Int = 2131296963
        val id_discountText: Int = 2131296964
        val id_ctaText: Int = 2131296970
        val id_captionText: Int = 2131296985
        val id_iconImage: Int = 2131297009
        val id_overlayView: Int = 2131297024
        val id_imageLayout: Int = 2131297025
        val id_gradientView: Int = 2131297051
        val id_arrowView: Int = 2131297058
        val id_ctaLayout: Int = 2131297098
        val id_progressView: Int = 2131297114
        val id_currentTime: Int = 2131297117
        val id_lastSeenUser: Int = 2131297118
        val id_countdownContainer: Int = 2131297130
        val id_contentLayout: Int = 2131297177
        // Id of the view being looked up, reported if it is missing
        var missingViewId = id_titleText

        // missingViewId is set to each id before its lookup. If a lookup returns null, the code
        // after the nested ifs reports the first missing view in this order.
        val titleViewRef = ViewBindings.findChildViewById(rootView, id_titleText) as TextView?
        if (titleViewRef != null) {
            missingViewId = id_subtitleText
            val subtitleViewRef = ViewBindings.findChildViewById(rootView, id_subtitleText) as TextView?
            if (subtitleViewRef != null) {
                missingViewId = id_priceText
                val priceTextView = ViewBindings.findChildViewById(rootView, id_priceText) as TextView?
                if (priceTextView != null) {
                    missingViewId = id_discountText
                    val discountTextView = ViewBindings.findChildViewById(rootView, id_discountText) as TextView?
                    if (discountTextView != null) {
                        missingViewId = id_ctaText
                        val ctaTextView = ViewBindings.findChildViewById(rootView, id_ctaText) as TextView?
                        if (ctaTextView != null) {
                            missingViewId = id_captionText
                            val captionTextView = ViewBindings.findChildViewById(rootView, id_captionText) as TextView?
                            if (captionTextView != null) {
                                missingViewId = id_iconImage
                                val iconImageView = ViewBindings.findChildViewById(rootView, id_iconImage) as ImageView?
                                if (iconImageView != null) {
                                    missingViewId = id_overlayView
                                    val overlayImageView = ViewBindings.findChildViewById(rootView, id_overlayView) as AppCompatImageView?
                                    if (overlayImageView != null) {
                                        missingViewId = id_imageLayout
                                        val imageLayoutView = ViewBindings.findChildViewById(rootView, id_imageLayout) as LinearLayout?
                                        if (imageLayoutView != null) {
                                            missingViewId = id_gradientView
                                            val gradientView = ViewBindings.findChildViewById(rootView, id_gradientView) as ImageView?
                                            if (gradientView != null) {
                                                missingViewId = id_arrowView
                                                // The arrow is kept as a plain View, so its lookup
                                                // has no cast that could fail.
                                                val arrowView = ViewBindings.findChildViewById<View>(rootView, id_arrowView)
                                                if (arrowView != null) {
                                                    missingViewId = id_ctaLayout
                                                    val ctaLayoutView = ViewBindings.findChildViewById(rootView, id_ctaLayout) as LinearLayout?
                                                    if (ctaLayoutView != null) {
                                                        missingViewId = id_progressView
                                                        val progressViewRef = ViewBindings.findChildViewById(rootView, id_progressView) as PrismaProgressView?
                                                        if (progressViewRef != null) {
                                                            missingViewId = id_currentTime
                                                            val currentTimeTextView = ViewBindings.findChildViewById(rootView, id_currentTime) as TextView?
                                                            if (currentTimeTextView != null) {
                                                                missingViewId = id_lastSeenUser
                                                                val lastSeenUserTextView = ViewBindings.findChildViewById(rootView, id_lastSeenUser) as TextView?
                                                                if (lastSeenUserTextView != null) {
                                                                    missingViewId = id_countdownContainer
                                                                    val countdownContainerView = ViewBindings.findChildViewById(rootView, id_countdownContainer) as LinearLayout?
                                                                    if (countdownContainerView != null) {
                                                                        missingViewId = id_contentLayout
                                                                        val contentLayoutView = ViewBindings.findChildViewById(rootView, id_contentLayout) as LinearLayout?
                                                                        if (contentLayoutView != null) {
                                                                            // The inflated root must be a FrameLayout, or this
                                                                            // cast throws ClassCastException.
                                                                            val fragmentRoot = rootView as FrameLayout
                                                                            binding = FragmentTimerBinding(
                                                                                fragmentRoot,
                                                                                titleViewRef,
                                                                                subtitleViewRef,
                                                                                priceTextView,
                                                                                discountTextView,
                                                                                ctaTextView,
                                                                                captionTextView,
                                                                                iconImageView,
                                                                                overlayImageView,
                                                                                imageLayoutView,
                                                                                gradientView,
                                                                                arrowView,
                                                                                ctaLayoutView,
                                                                                progressViewRef,
                                                                                currentTimeTextView,
                                                                                lastSeenUserTextView,
                                                                                countdownContainerView,
                                                                                contentLayoutView
                                                                            )
                                                                            AppUtils.configureGroup(fragmentRoot)
                                                                            return binding.root
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the recorded id into
        // its resource name for the exception message.
        val missingViewName = rootView.getResources().getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + missingViewName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize background gradient view
        ViewExtensions.setVerticalGradientBackground(
            binding.vGradient,
            intArrayOf(
                Color.parseColor("#4A4CB4"),
                Color.parseColor("#7D6BB1"),
                Color.parseColor("#09031C"),
                Color.parseColor("#09031C")
            ),
            floatArrayOf(0f, 0.3128f, 0.7827f, 1f)
        )

        // Close button
        binding.closeButton.setOnClickListener { dismiss() }

        // Scaling waits for pre-draw because scaleDimension reads view.height, which stays 0 until
        // the first layout.
        view.viewTreeObserver.addOnPreDrawListener(DeferredLayoutListener(view, this, 0))
    }

    /**
     * Everything here runs inside runCatching. A missing product, a failed resource lookup or any
     * other exception is logged and closes the dialog, so no partial content is shown.
     */
    override fun onSkuListLoaded(skuDetails: List<ProductInfo?>) {
        val binding = this.binding
        runCatching {
            // Uses previousSku when the arguments supplied one, otherwise a fixed default SKU.
            val targetSku = SubscriptionUtils.findProduct(
                if (previousSku.isEmpty()) "prisma.a10.year" else previousSku,
                skuDetails
            )
            // This second product supplies the monthly price for the call-to-action, the price
            // after the arrow and the product that the purchase button buys.
            val monthlyProduct = SubscriptionUtils.findProduct("prisma.a3.year", skuDetails)
            val roundedMonthlyPrice = monthlyProduct.getFormattedMonthlyPrice()
            val formattedTargetYearlyPrice = SubscriptionUtils.formatPrice(targetSku.getFormattedPrice())
            val basePriceMicros = targetSku.getPriceAmountMicros()
            val formattedBaseYearlyPrice = SubscriptionUtils.formatPrice(monthlyProduct.getFormattedPrice())
            // Discount percentage, truncated to a whole number
            val discountPercentage = ((1f - monthlyProduct.getPriceAmountMicros().toFloat() / basePriceMicros) * 100).toInt().toString()
            // The label reads: first price, two spaces, an arrow, two spaces, then the string
            // resource filled with the second product's price.
            val priceLabel = String.format("%s  \u2192  %s", formattedTargetYearlyPrice, getString(2131886917, formattedBaseYearlyPrice))
            val priceSpannable = SpannableString(priceLabel)
            // The format puts this price at the start of the label, so the index is 0 and the span
            // below covers exactly the first price.
            val targetPriceIndex = priceLabel.indexOf(formattedTargetYearlyPrice)
            // Line span over the first price
            priceSpannable.setSpan(
                LineSpan(
                    ContextColors.getColor(2131100586, this),
                    DensityUtils.dpToPx(requireContext(), 4).toInt(),
                    1
                ),
                targetPriceIndex,
                formattedTargetYearlyPrice.length + targetPriceIndex,
                33
            )
            // This is the first arrow in the label, which the format places right after the first
            // price and its two spaces.
            val arrowIndex = priceLabel.indexOf("\u2192")
            val context = requireContext()
            ContextCompat.getDrawable(context, 2131230993)?.apply {
                // A drawable needs bounds before a span can draw it, and the intrinsic size keeps
                // its natural dimensions. If getDrawable returns null, the arrow simply stays as a
                // text character.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                val arrowSpan = BaselineImageSpan(this, this@PaywallFragment)
                priceSpannable.setSpan(arrowSpan, arrowIndex, arrowIndex + 1, 33)
            }

            // Set prices and discount label
            binding.priceText.text = priceSpannable
            binding.discountText.text = "-$discountPercentage%"

            // Apply gradient to discount text
            binding.discountText.measure(0, 0)
            // The view is measured now, before layout, so the shader can be sized to the new
            // discount text straight away.
            val discountWidth = binding.discountText.measuredWidth.toFloat()
            val discountHeight = binding.discountText.measuredHeight.toFloat()
            // Example: for w = 200 and h = 60, the gradient runs from (50, -7.5) to (150, 100).
            // That is a diagonal across the middle half of the width, extending past the text's
            // height and repeating beyond its ends.
            val gradient2 = LinearGradient(
                discountWidth / 2 - discountWidth / 4,
                -discountHeight / 8,
                discountWidth / 2 + discountWidth / 4,
                discountHeight / 6 + 3 * discountHeight / 2,
                Color.parseColor("#FFE999"),
                Color.parseColor("#FF77D9"),
                Shader.TileMode.REPEAT
            )
            binding.discountText.paint.shader = gradient2

            // The call-to-action string resource is filled with the second product's rounded
            // monthly price.
            binding.ctaText.text = getString(2131886122, roundedMonthlyPrice)

            // Runs the countdown collection on the IO dispatcher, passing it this fragment and the
            // same binding.
            launch(Dispatchers.IO) { CountdownCollector(this@PaywallFragment, binding).collect() }

            // Attach click listener to purchase button
            val monthlySku = monthlyProduct
            // The purchase starts for the second product, with the same two source tags that
            // onCreate logs.
            binding.purchaseButton.setOnClickListener { launchPurchaseFlow(monthlySku, "onboarding", "after_cancel") }

            // Hide progress indicator and show main content
            AppUtils.setVisible(binding.vProgressBar, false)
            // The content appears only after every step above has succeeded. On failure, the
            // dialog is dismissed instead.
            AppUtils.showView(binding.vContent)
        }.onFailure { throwable ->
            Timber.e(throwable)
            dismiss()
        }
    }

    override fun onClose() = dismiss()
    /**
     * Sets the dialog window's enter and exit animations from a style resource.
     */
    override fun initViews() { dialog?.window?.setWindowAnimations(2131951964) }

    // Interpolate between two values based on the view height between 568dp and 725dp
    fun scaleDimension(maxValue: Int, minValue: Int): Int {
        // A null view means the fragment's view doesn't exist yet, and maxValue is returned
        // unscaled.
        val view = this.view
        val interpolationValue = if (view == null) maxValue else {
            val interpolator = AccelerateInterpolator(2f)
            // Both bounds are converted from dp to pixels so they can be compared with
            // view.height, which is in pixels.
            val maxHeight = PointMath.dpToPx(requireContext(), 725)
            val minHeight = PointMath.dpToPx(requireContext(), 568)
            // Example: for a view 646.5dp tall, the fraction is (646.5 - 568) / 157 = 0.5.
            // AccelerateInterpolator(2f) raises it to the fourth power, giving 0.0625. The 90/72
            // pair then gives 72 + 18 * 0.0625 = 73.125, truncated to 73. Below 568dp the result
            // is minValue, and at 725dp or more it is maxValue.
            val t = interpolator.getInterpolation(
                MathUtils.clamp((view.height - minHeight) / (maxHeight - minHeight), 0f, 1f)
            )
            ((maxValue - minValue) * t + minValue).toInt()
        }
        // The final clamp keeps the result between the two inputs, whichever is larger, so pairs
        // passed as (small, large) also stay in range.
        return MathUtils.clamp(interpolationValue, Math.min(minValue, maxValue), Math.max(minValue, maxValue))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        run {
            // Dependencies come from the application graph. Each checkNotNull throws if the graph
            // returned null, before the value is stored in the inherited fields.
            val graph: AppComponent = PrismaApplication.getAppComponent(requireContext())
            val timer = graph.getTimer()
            Preconditions.checkNotNull(timer)
            // The object returned by getTimer is the one stored in billing.
            billing = timer
            val subscriptions = graph.getSubscriptionService()
            Preconditions.checkNotNull(subscriptions)
            subscriptionService = subscriptions
            val purchases = graph.getPurchaseManager()
            Preconditions.checkNotNull(purchases)
            skuListGateway = purchases
        }
        // If the arguments or the key are missing, previousSku stays empty, which selects the
        // default SKU in onSkuListLoaded.
        arguments?.let { previousSku = it.getString("ARGS_PREVIOUS_SKU", "") }
        // Logged once each time the fragment is created, with the same source tags the purchase
        // click passes.
        PurchaseEvents.logPurchaseViewWithDefaults("onboarding", "after_cancel")
    }
}
