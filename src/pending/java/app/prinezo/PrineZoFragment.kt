package app.prinezo

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.infosheet.InfoBottomSheetFragment
import com.facebook.d_2
import com.seltatia.R
import com.seltatia.popup.cancel.`PrineZoGateway$State`
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PrineZoFragment : InfoBottomSheetFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val contentHolder = SubscriptionLoader()

    private var items: List<Any> = emptyList()
    override val isPeekHeightEnabled: Boolean = true
    override val sheetMode: Int = 2
    private var showTrialCancelPopup: Boolean = true

    private val trialSurveyType: String = "trial_survey"
    private val trialCancelType: String = "trial_cancel"

    private var source: String = ""
    private val contextParams: Map<String, String> = PopupEvents.CANCEL_SUBSCRIPTION_CONTEXT

    private lateinit var analytics: SubscriptionService
    private lateinit var remoteConfig: PurchaseManager
    private lateinit var settings: Settings
    lateinit var prineZoGateway: PrineZoGateway

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription copies showTrialPrineZoPopup from the gateway state into
        // showTrialCancelPopup; dismiss is passed as the close callback.
        contentHolder.attach(
            this,
            requireView() as ViewGroup,
            this,
            {
                listOf(
                    subscribeToCar(
                        prineZoGateway.stateFlow,
                        `PrineZoGateway$State`::showTrialPrineZoPopup,
                        { showTrialCancelPopup = it }
                    )
                )
            },
            ::dismiss
        )
        // Loading comes after attach so the subscriptions and callbacks already exist.
        contentHolder.load()
    }

    /**
     * Follows showTrialCancelPopup, which onCreate seeds and the state subscription keeps updated.
     */
    override val isFullScreenMode: Boolean
        get() = showTrialCancelPopup

    override fun onCollapsedShown() {
        // The trial-cancel event is sent only once a trial cancel answer is stored.
        if (prineZoGateway.stateFlow.value.trialPrineZoAnswer != null) {
            PopupEvents.trialCanceledPopupShow(trialCancelType).sendAnalyticsEvent()
        }
    }

    override fun onExpandedShown() {
        // Writes to the shared gateway state; the subscription then sets showTrialCancelPopup, so
        // isFullScreenMode becomes true.
        prineZoGateway.mutableStateFlow.update { state ->
            state.copy(showTrialPrineZoPopup = true)
        }
    }

    override fun onFirstExpand() {
        PopupEvents.cancelSubscriptionFullPopupShow(source, contextParams).sendAnalyticsEvent()
    }

    fun getSpannableMessage(monthSub: String, monthSub2: String): SpannableString {
        val string = getString(R.string.cancel_survey_condition2, monthSub, monthSub2)
        // The formatted string must contain monthSub verbatim; only its first occurrence is
        // underlined, so equal prices mark the first one.
        val startIndex1 = string.indexOf(monthSub)
        val span = SpannableString(string).apply {
            setSpan(
                LineSpan(
                    colorOf(2131100542, this@PrineZoFragment),
                    requireContext().dpToPx(2).toInt(),
                    0
                ),
                startIndex1,
                startIndex1 + monthSub.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The string resource must contain an arrow; the image span replaces exactly that one
        // character.
        val startIndex2 = string.indexOf("→")
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_right)?.apply {
            // ImageSpan sizes and draws from the drawable's bounds, so they are set to its
            // intrinsic size first.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            span.setSpan(
                ImageSpan(this, DynamicDrawableSpan.ALIGN_BOTTOM),
                startIndex2,
                startIndex2 + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return span
    }

    fun showYearComparison(prices: List<ProductInfo>) {
        // Any failure while reading prices or binding views is logged and the sheet is dismissed.
        try {
            setProgressVisible(true)
            // vProgress stays hidden whatever setProgressVisible(true) does to it.
            binding.vProgress.isVisible = false
            // The first product is shown as the older price; the purchase button buys the second.
            val oldPrice = findProduct("prisma.a10.year", prices)
            val currentPrice = findProduct("prisma.a9.year", prices)
            val monthSub = oldPrice.formattedPrice.removeYearSub()
            val monthSub2 = currentPrice.formattedPrice.removeYearSub()
            // Converting to Float before dividing keeps the fraction. E.g. 120,000,000 and
            // 90,000,000 micros give 30,000,000 / 120,000,000 × 100 = 25.
            val percent = RoundingUtils.round(
                ((oldPrice.priceAmountMicros - currentPrice.priceAmountMicros).toFloat() / oldPrice.priceAmountMicros) * 100
            )

            binding.rvFeatures.setAdapter(
                SubFeatureAdapter(
                    requireContext(),
                    R.drawable.cancel_survey_year_icon
                )
            )
            binding.tvTitle.text = getString(R.string.cancel_survey_title)
            binding.tvSubtitle.text = getString(R.string.subscribe_to_a10)
            binding.tvDescription.text = getString(R.string.cancel_survey_autorenuew)
            // Clears earlier content before the promotion layout is inflated into this container.
            binding.vContainer.removeAllViews()

            val promotionBinding = d_2.j(
                layoutInflater, binding.vContainer
            )
            (promotionBinding.k as AppCompatTextView).text = getSpannableMessage(monthSub, monthSub2)
            (promotionBinding.j as AppCompatTextView).text = getString(R.string.cancel_survey_condition3, "$percent%")
            (promotionBinding.i as TextView).setText(R.string.cancel_survey_trigger)
            (promotionBinding.l as TextView).setText(R.string.cancel_survey_skip)
            (promotionBinding.l as TextView).setOnClickListener { lifecycleScope.launch { onNotNow() } }

            (promotionBinding.i as TextView).setOnClickListener { purchase(currentPrice) }
        } catch (error: Throwable) {
            error.logError()
            dismissOnError()
        }
    }

    fun showYearSummary(prices: List<ProductInfo>) {
        try {
            setProgressVisible(true)
            binding.vProgress.isVisible = false
            val yearPrice = findProduct("prisma.a7.year", prices)
            binding.rvFeatures.setAdapter(
                SubFeatureAdapter(
                    requireContext(),
                    R.drawable.cancel_survey_year_icon
                )
            )
            binding.tvTitle.text = getString(R.string.cancel_survey_title2)
            binding.tvSubtitle.text = getString(R.string.cancel_survey_renewal)
            binding.tvDescription.text = getString(R.string.cancel_survey_is_video)
            binding.vContainer.removeAllViews()

            val promotionBinding = d_2.j(
                layoutInflater, binding.vContainer
            )
            (promotionBinding.k as AppCompatTextView).setText(R.string.cancel_survey_condition)
            (promotionBinding.j as AppCompatTextView).setText(2131886935)
            (promotionBinding.i as TextView).setText(R.string.cancel_survey_trigger)
            (promotionBinding.l as TextView).setText(R.string.cancel_survey_skip)
            (promotionBinding.l as TextView).setOnClickListener { lifecycleScope.launch { onNotNow() } }

            (promotionBinding.i as TextView).setOnClickListener { purchase(yearPrice) }
        } catch (error: Throwable) {
            error.logError()
            dismissOnError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dependencies are resolved here so the lateinit fields, above all prineZoGateway,
        // are set before onViewCreated reads them.
        val appComponent = requireContext().getAppComponent()
        val fragmentComponent = PrineZoFragmentComponent(appComponent, null)
        // Only the non-null check matters; the returned value is discarded.
        ComponentPreconditions.checkNotNullFromComponent(appComponent.baseDependency())
        analytics = ComponentPreconditions.checkNotNullFromComponent(fragmentComponent.appComponent.subscriptionService())
        remoteConfig = ComponentPreconditions.checkNotNullFromComponent(fragmentComponent.appComponent.purchaseManager())
        settings = ComponentPreconditions.checkNotNullFromComponent(fragmentComponent.appComponent.timer())
        fragmentComponent.appComponent.eagerDependency()
        prineZoGateway = ComponentPreconditions.checkNotNullFromComponent(fragmentComponent.appComponent.prineZoGateway())
        arguments?.let {
            // A missing key gives "from_icon"; with no arguments bundle source stays empty.
            source = it.getString("ARGS_SOURCE", "from_icon")
        }
        // Read synchronously so isFullScreenMode is right before the view subscription starts.
        showTrialCancelPopup =
            prineZoGateway.stateFlow.value.showTrialPrineZoPopup
    }
}
