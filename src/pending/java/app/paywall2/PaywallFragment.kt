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
import app.coroutine.ChannelFactory
import app.coroutine.DependencyFactory
import timber.log.Timber as Logger2
import app.math.MathUtil
import dimens.PointMath
import app.onboarding.DeferredLayoutListener
import app.onboarding.binding.EditorLayoutBinding
import app.paywall3.SubscriptionDialogFragment
import app.subscription.SubscriptionUtils
import dimens.DensityUtils
import billing.SkuInfo
import dagger.internal.Preconditions
import collectors.FragmentFlowCollector
import com.bumptech.glide.d_2
import com.seltatia.R
import injection.AppComponentProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.b_2
import kotlinx.coroutines.launch
import listeners.FragmentClickListener
import onboarding.OnboardingModule

class PaywallFragment : SubscriptionDialogFragment() {

    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    private val horizontalPadding by lazy {
        PointMath.dpToPx(requireContext(), 205).toInt()
    }

    private val titlePadding by lazy {
        PointMath.dpToPx(requireContext(), 104).toInt()
    }

    private val buttonHeight = 44

    private val buttonRadius = 34

    private val iconSize by lazy {
        PointMath.dpToPx(requireContext(), 24).toInt()
    }

    private val smallPadding by lazy {
        PointMath.dpToPx(requireContext(), 16).toInt()
    }

    private val footerHeight = 30

    private val footerPadding = 24

    private val badgeSize by lazy {
        PointMath.dpToPx(requireContext(), 40).toInt()
    }

    private val subtitleSize by lazy {
        PointMath.dpToPx(requireContext(), 30).toInt()
    }

    private val priceSize by lazy {
        PointMath.dpToPx(requireContext(), 60).toInt()
    }

    private val featureSize by lazy {
        PointMath.dpToPx(requireContext(), 52).toInt()
    }

    private val topMargin = 20

    private val sideMargin = 16

    private val bodyMargin = 14

    private val captionMargin = 12

    private val titleSize by lazy {
        PointMath.dpToPx(requireContext(), 40).toInt()
    }

    private val closeButtonSize by lazy {
        PointMath.dpToPx(requireContext(), 30).toInt()
    }

    private val dividerHeight by lazy {
        PointMath.dpToPx(requireContext(), 24).toInt()
    }

    private val dotSize by lazy {
        PointMath.dpToPx(requireContext(), 16).toInt()
    }

    lateinit var experiments: OnboardingModule

    private lateinit var binding: EditorLayoutBinding

    private var sku: String = ""

    /** Minutes left on the offer countdown; a ticker lowers it once a minute. */
    var collapseOffset = 120

    private var experimentLabel: String = ""

    override fun initViews() {
        // Configure dialog
        dialog?.window?.setWindowAnimations(R.style.AnimationDialogFragment)
    }

    override fun onClose() {
        dismissDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = DependencyFactory.builder()
        builder.appComponent = AppComponentProvider.get(requireContext())
        val component = builder.build()

        val billing = component.appComponent.billing()
        // Each dependency is checked before it is assigned, so a missing one fails here and not at
        // first use.
        Preconditions.checkNotNullFromProvides(billing)
        this.billing = billing
        val subscriptionService = component.appComponent.subscriptionService()
        Preconditions.checkNotNullFromProvides(subscriptionService)
        this.subscriptionService = subscriptionService
        val skuListGateway = component.appComponent.skuListGateway()
        Preconditions.checkNotNullFromProvides(skuListGateway)
        this.skuListGateway = skuListGateway

        experiments = component.experiments()

        // A missing argument leaves sku empty rather than null.
        sku = arguments?.getString("ARGS_SKU", "") ?: ""

        experimentLabel = experiments.paywall.features.label

        // This runs in onCreate, so a recreated fragment logs the view again.
        PurchaseEvents.logPurchaseViewWithDefaults(
            "onboarding",
            "after_cancel",
            experimentLabel,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {

        val view = inflater.inflate(R.layout.layout_paywall2_editor, container, false)

        // Looks up a required child view, failing with its resource name when it is absent
        fun <T : View> requiredChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        // Arguments follow the binding constructor's parameter order; a missing id fails here,
        // naming its resource.
        binding = EditorLayoutBinding(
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

        // The color and stop arrays must have the same length. The last two stops share one color,
        // so the bottom 22% or so is solid.
        d_2.l(
            binding.vGradient,
            intArrayOf(
                Color.parseColor("#4A4CB4"),
                Color.parseColor("#7D6BB1"),
                Color.parseColor("#09031C"),
                Color.parseColor("#09031C")
            ),
            floatArrayOf(0f, 0.3128f, 0.7827f, 1f),
        )

        binding.secondaryImage.setOnClickListener {
            dismissDialog()
        }

        view.viewTreeObserver.addOnPreDrawListener(DeferredLayoutListener(view, this, 1))
    }

    override fun onSkuListLoaded(skuDetails: List<SkuInfo>) {
        try {
            val skuDetail = SubscriptionUtils.findProduct(sku, skuDetails)
            val humanPrice = SubscriptionUtils.formatPrice(skuDetail.price)

            // measure(0, 0) passes UNSPECIFIED specs, so the label reports its natural size even
            // before layout, and the gradient then spans exactly the text.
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

            // Only the three known groups have a caption. Any other value throws, and the catch
            // below logs the error and dismisses the dialog instead of showing an empty price.
            binding.captionText.text = when (val group = experiments.paywall.group.value) {
                experiments.paywall.groupA -> {
                    getString(R.string.paywall_dynamic_price_a, humanPrice)
                }

                experiments.paywall.groupB -> {
                    getString(R.string.paywall_dynamic_price_b, humanPrice)
                }

                experiments.paywall.groupC -> {
                    getString(R.string.paywall_dynamic_price_specific, humanPrice)
                }

                else -> {
                    throw IllegalStateException("Unknown dynamic paywall experiment group: $group")
                }
            }

            launch(Dispatchers.IO) {
                val channel = ChannelFactory.create()
                b_2(channel).collect(FragmentFlowCollector(this@PaywallFragment, 6, channel))
            }

            binding.actionText.setOnClickListener(FragmentClickListener(this, 6, skuDetail))

            // These run last, so the content is revealed only after the captions, shaders and
            // purchase listener are in place.
            d_2.e(binding.vProgressBar)

            d_2.o(binding.vContent)

        } catch (e: Throwable) {
            Logger2.e(e)
            dismissDialog()
        }
    }

    fun interpolateOffset(initialOffset: Int, finalOffset: Int): Int {
        // Interpolate by the view height, then clamp to the range of both offsets
        val view = view
        // A null view, before onCreateView or after the view is destroyed, leaves the offset at
        // initialOffset.
        val offset = if (view != null) {
            val interpolator = AccelerateInterpolator(2f)
            val contentStart = DensityUtils.dpToPx(requireContext(), 72)
            val contentEnd = DensityUtils.dpToPx(requireContext(), 823) - contentStart
            // With contentStart at 72dp, box is 568dp and contentEnd is 751dp. A view 568dp tall
            // or less gives fraction 0 and so finalOffset, and 751dp or taller gives 1 and so
            // initialOffset. AccelerateInterpolator(2f) raises the fraction to the fourth power:
            // at 0.5 the curve gives 0.0625, so offsets 120 and 20 become 100 * 0.0625 + 20 = 26.
            val box = DensityUtils.dpToPx(requireContext(), 640) - contentStart
            ((initialOffset - finalOffset) *
                interpolator.getInterpolation(MathUtil.clamp((view.height - box) / (contentEnd - box), 0f, 1f)) +
                finalOffset).toInt()
        } else initialOffset
        // The two offsets may come in either order, so the bounds are taken with min and max; this
        // also keeps any interpolator overshoot or rounding inside the range.
        return MathUtil.clamp(offset, Math.min(finalOffset, initialOffset), Math.max(finalOffset, initialOffset))
    }

    /** Shows the offer time left as hours:minutes, e.g. 2:04. */
    fun updateCountdown(hours: Int, minutes: Int) {
        binding.subtitleText.text = String.format(java.util.Locale.US, "%d:%02d", hours, minutes)
    }

    companion object {}
}
