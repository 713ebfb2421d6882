/*
 * Shows a subscription offer dialog whose caption, countdown and purchase button are filled in
 * once the product list arrives. onCreate builds the experiment module, reads the product id from
 * the arguments and logs a view event. onCreateView binds the layout's required children into
 * binding, which onViewCreated and onSkuListLoaded then style. onSkuListLoaded picks the caption
 * by experiment group and starts a one-second ticker that counts collapseOffset down into two
 * gradient-painted labels. It then reveals the content, or dismisses the dialog on any failure,
 * while scaleSize eases a size between two bounds by the view's height.
 */
package app.paywall2

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings

import analytics2.PurchaseEvents
import app.purchase.ProductInfo
import com.seltatia.PrismaApplication
import timber.log.Timber
import androidx.core.math.MathUtils
import dimens.PointMath
import app.onboarding.DeferredLayoutListener
import app.onboarding.binding.OfferBinding
import app.paywall3.SubscriptionDialogFragment
import app.subscription.SubscriptionUtils
import dimens.DensityUtils
import app.media.AppUtils
import com.seltatia.ext.ViewExtensions
import com.seltatia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import onboarding.OnboardingModule

class PaywallFragment : SubscriptionDialogFragment() {

    /**
     * Margins and badge sizes are given in dp and converted to pixels lazily, because
     * requireContext throws until the fragment is attached; the text sizes below are plain numbers
     * with no conversion.
     */
    val iconTopMarginMax by lazy {
        PointMath.dpToPx(requireContext(), 205).toInt()
    }

    val iconTopMarginMin by lazy {
        PointMath.dpToPx(requireContext(), 104).toInt()
    }

    val titleTextSizeMax = 44

    val titleTextSizeMin = 34

    val subtitleTopMarginMax by lazy {
        PointMath.dpToPx(requireContext(), 24).toInt()
    }

    val subtitleTopMarginMin by lazy {
        PointMath.dpToPx(requireContext(), 16).toInt()
    }

    val subtitleTextSizeMax = 30

    val subtitleTextSizeMin = 24

    val middleTopMarginMax by lazy {
        PointMath.dpToPx(requireContext(), 40).toInt()
    }

    val middleTopMarginMin by lazy {
        PointMath.dpToPx(requireContext(), 30).toInt()
    }

    val badgeSizeMax by lazy {
        PointMath.dpToPx(requireContext(), 60).toInt()
    }

    val badgeSizeMin by lazy {
        PointMath.dpToPx(requireContext(), 52).toInt()
    }

    val valueTextSizeMax = 20

    val valueTextSizeMin = 16

    val labelTextSizeMax = 14

    val labelTextSizeMin = 12

    val bottomTopMarginMax by lazy {
        PointMath.dpToPx(requireContext(), 40).toInt()
    }

    val bottomTopMarginMin by lazy {
        PointMath.dpToPx(requireContext(), 30).toInt()
    }

    val footerTopMarginMax by lazy {
        PointMath.dpToPx(requireContext(), 24).toInt()
    }

    val footerTopMarginMin by lazy {
        PointMath.dpToPx(requireContext(), 16).toInt()
    }

    lateinit var experiments: OnboardingModule

    lateinit var binding: OfferBinding

    private var sku: String = ""

    /** Minutes left on the offer countdown; a ticker lowers it once a minute. */
    var collapseOffset = 120

    /**
     * Analytics label of the active paywall experiment, sent with the view event in onCreate and
     * with every purchase launch.
     */
    private var experimentLabel: String = ""

    override fun initViews() {
        // Configure dialog
        dialog?.window?.setWindowAnimations(R.style.AnimationDialogFragment)
    }

    override fun onClose() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // billing, subscriptionService and skuListGateway are set by the base class.
        val component = PrismaApplication.getAppComponent(requireContext())
        // Must be assigned here, before onSkuListLoaded reads the paywall settings from it;
        // reading the lateinit property earlier would throw.
        experiments = OnboardingModule(component.preferenceCache(), component.createRemoteConfig(), component.getSubscriptionService())

        // Empty when the argument is missing, and that empty id is then handed to findProduct
        // unchanged.
        sku = arguments?.getString("ARGS_SKU", "") ?: ""

        experimentLabel = experiments.getPaywall().getPaywallDependency().analytics

        // The same source and placement pair is passed to launchPurchaseFlow below.
        PurchaseEvents.logPurchaseViewWithDefaults(
            "onboarding",
            "after_cancel",
            experimentLabel,
            0,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.layout_paywall2_editor, container, false)

        // Looks up a required child view, failing with its resource name when it is absent
        fun <T : View> requiredChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        // Children are passed positionally, so their order must match OfferBinding's constructor;
        // the cast throws ClassCastException unless the layout root is a FrameLayout.
        binding = OfferBinding(
            view as FrameLayout,
            requiredChild(R.id.previous_action_text),
            requiredChild(R.id.secondary_action_text),
            requiredChild(R.id.first_label),
            requiredChild(R.id.second_label),
            requiredChild(R.id.third_label),
            requiredChild(R.id.fourth_label),
            requiredChild(R.id.save_label),
            requiredChild(R.id.secondary_image),
            requiredChild(R.id.info_image),
            requiredChild(R.id.image_container),
            requiredChild(R.id.image_icon),
            requiredChild(R.id.divider_view),
            requiredChild(R.id.steps_layout),
            requiredChild(R.id.progress_view),
            requiredChild(R.id.action_text),
            requiredChild(R.id.caption_text),
            requiredChild(R.id.labels_layout),
            requiredChild(R.id.text_container),
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops 0.7827 and 1 share one color, so below the blend the background is a flat fill.
        ViewExtensions.setVerticalGradientBackground(
            binding.vGradient,
            intArrayOf(
                Color.parseColor("#4A4CB4"),
                Color.parseColor("#7D6BB1"),
                Color.parseColor("#09031C"),
                Color.parseColor("#09031C")
            ),
            floatArrayOf(0f, 0.3128f, 0.7827f, 1f),
        )

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // Registered only after binding and the background are set up, once the view exists.
        view.viewTreeObserver.addOnPreDrawListener(DeferredLayoutListener(view, this, 1))
    }

    override fun onSkuListLoaded(skuDetails: List<ProductInfo?>) {
        try {
            val skuDetail = SubscriptionUtils.findProduct(sku, skuDetails)
            val humanPrice = SubscriptionUtils.formatPrice(skuDetail.formattedPrice)

            // measure(0, 0) passes an UNSPECIFIED spec, giving the label's natural size for its
            // current text; the gradient then runs corner to corner over that box, and CLAMP
            // repeats the end colors past it.
            binding.fourthLabel.measure(0, 0)
            val width = binding.fourthLabel.measuredWidth
            val height = binding.fourthLabel.measuredHeight

            val shader = LinearGradient(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                Color.parseColor("#FFE999"),
                Color.parseColor("#C875FF"),
                Shader.TileMode.CLAMP
            )

            binding.fourthLabel.paint.shader = shader

            binding.thirdLabel.measure(0, 0)
            val width1 = binding.thirdLabel.measuredWidth
            val height1 = binding.thirdLabel.measuredHeight

            val shader1 = LinearGradient(
                0f,
                0f,
                width1.toFloat(),
                height1.toFloat(),
                Color.parseColor("#FFE999"),
                Color.parseColor("#C875FF"),
                Shader.TileMode.CLAMP
            )

            binding.thirdLabel.paint.shader = shader1

            // Groups 1 to 3 each choose a caption string; any other value throws, and the catch
            // below turns that into a logged error and a dismissed dialog.
            binding.captionText.text = when (val group = experiments.getPaywall().paywallSettings.value) {
                1 -> {
                    getString(R.string.paywall_dynamic_price_a, humanPrice)
                }

                2 -> {
                    getString(R.string.paywall_dynamic_price_b, humanPrice)
                }

                3 -> {
                    getString(R.string.paywall_dynamic_price_specific, humanPrice)
                }

                else -> {
                    throw IllegalStateException("Unknown dynamic paywall experiment group: $group")
                }
            }

            // launch is called on the fragment itself, so the base class supplies the coroutine
            // scope that owns this job.
            launch(Dispatchers.IO) {
                @OptIn(ObsoleteCoroutinesApi::class)
                val channel = ticker(1000, 0)
                channel.consumeAsFlow().collect {
                    // collapseOffset is decremented on every tick, including the last: from 0 it
                    // drops to -1, the labels keep 00 and 00, and cancelling the channel ends the
                    // collect.
                    val tickSeconds = --collapseOffset
                    if (tickSeconds >= 0) {
                        // Label writes switch to the main thread because the ticker is collected
                        // on Dispatchers.IO.
                        withContext(Dispatchers.Main) {
                            binding.thirdLabel.text = String.format("%02d", tickSeconds / 60)
                            binding.fourthLabel.text = String.format("%02d", tickSeconds % 60)
                        }
                    } else {
                        channel.cancel()
                    }
                }
            }

            binding.actionText.setOnClickListener { launchPurchaseFlow(skuDetail, "onboarding", "after_cancel", experimentLabel) }

            // Reached only if every step above succeeded, so the progress bar stays up until the
            // caption and click handler are in place.
            AppUtils.setVisible(binding.vProgressBar, false)

            AppUtils.showView(binding.vContent)

        } catch (e: Throwable) {
            // Any throwable from the steps above, such as the unknown-group exception, is logged
            // and closes the dialog instead of leaving partial content.
            Timber.e(e)
            dismiss()
        }
    }

    /**
     * Returns finalOffset while the view height is at most box (640 dp minus 72 dp) and
     * initialOffset from contentEnd (823 dp minus 72 dp) up, easing between with
     * AccelerateInterpolator(2f), which raises the fraction to the fourth power. At density 1, box
     * is 568 and contentEnd 751; a height of 659.5 gives fraction 0.5, eased to 0.0625, so
     * scaleSize(44, 34) is 10 × 0.0625 + 34 = 34.625, truncated to 34. Without a view it returns
     * initialOffset.
     */
    fun scaleSize(initialOffset: Int, finalOffset: Int): Int {
        // Interpolate by the view height, then clamp to the range of both offsets
        val view = view
        val offset = if (view != null) {
            val interpolator = AccelerateInterpolator(2f)
            val contentStart = DensityUtils.dpToPx(requireContext(), 72)
            val contentEnd = DensityUtils.dpToPx(requireContext(), 823) - contentStart
            val box = DensityUtils.dpToPx(requireContext(), 640) - contentStart
            ((initialOffset - finalOffset) *
                interpolator.getInterpolation(MathUtils.clamp((view.height - box) / (contentEnd - box), 0f, 1f)) +
                finalOffset).toInt()
        } else initialOffset
        // Clamping against the smaller and larger of the two bounds keeps the result in range
        // whichever argument is bigger.
        return MathUtils.clamp(offset, Math.min(finalOffset, initialOffset), Math.max(finalOffset, initialOffset))
    }

    /** Shows the offer time left as hours:minutes, e.g. 2:04. */
    fun updateCountdown(hours: Int, minutes: Int) {
        // Locale.US keeps ASCII digits whatever the device locale; hours stay unpadded while
        // minutes are padded to two digits.
        binding.subtitle.text = String.format(java.util.Locale.US, "%d:%02d", hours, minutes)
    }

    companion object {}
}
