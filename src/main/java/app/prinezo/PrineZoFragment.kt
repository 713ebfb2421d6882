/*
 * Shows a bottom-sheet popup with a subscription-cancel offer, either a year-plan price comparison
 * or a year summary. onCreate takes its dependencies from the app component and seeds
 * showTrialCancelPopup from the gateway state. onViewCreated attaches the subscription loader and
 * starts product loading. Both show methods fill the same binding views and inflate an offer
 * layout into vContainer, wiring skip to onNotNow and the trigger button to a TrialClickListener.
 * The sheet callbacks log show events and mark the trial popup as shown in the gateway's shared
 * state flow.
 */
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
import app.infosheet.InfoBottomSheetFragment
import analytics2.PopupEvents
import app.onboarding.binding.CancelSurveyOfferBinding
import app.purchase.ProductInfo
import app.subscription.BillingHolder as Settings
import app.subscription.ProductIdSource as PurchaseManager
import app.subscription.SubscriptionManager as SubscriptionService
import app.subscription.SubscriptionUtils.findProduct
import app.subscription.SubscriptionUtils.formatPrice
import app.text.LineSpan
import com.seltatia.PrismaApplication
import util.dpToPx
import com.seltatia.R
import com.seltatia.popup.cancel.PrineZoGateway.State as PrineZoState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.seltatia.subscription.LoadSubscriptionsDelegate as SubscriptionLoader

class PrineZoFragment : InfoBottomSheetFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * This loader supplies the offered products; it is attached to this fragment's root view in
     * onViewCreated and then asked to load.
     */
    private val contentHolder = SubscriptionLoader()

    var items: List<ProductInfo> = emptyList()
    override fun isPeekHeightEnabled(): Boolean = true
    override fun getSheetMode(): Int = 2
    /**
     * isFullScreenMode reads this field. It is seeded in onCreate and later updated from the
     * gateway's isTrialPrineZoShowed by the subscription set up in onViewCreated.
     */
    private var showTrialCancelPopup: Boolean = true

    @JvmField val trialSurveyType: String = "trial_survey"
    val trialCancelType: String = "trial_cancel"

    /**
     * onCreate replaces this with the ARGS_SOURCE argument, or with from_icon when that key is
     * missing; it stays empty when the fragment has no arguments.
     */
    @JvmField var source: String = ""
    /**
     * This map must hold the keys context and type, because the show loggers read them with
     * getValue, which throws NoSuchElementException for a missing key.
     */
    val contextParams: Map<String, String> = PopupEvents.CANCEL_SUBSCRIPTION_CONTEXT

    /**
     * These are assigned in onCreate from the application component, so reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var subscriptionService: SubscriptionService
    lateinit var skuListGateway: PurchaseManager
    lateinit var billing: Settings
    lateinit var prineZoGateway: PrineZoGateway

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription copies isTrialPrineZoShowed from the gateway state into
        // showTrialCancelPopup, then the products load and the popup for the state shows;
        // dismissPopup is passed as the close callback.
        contentHolder.attach(
            this,
            requireView() as ViewGroup,
            this,
            {
                listOf(
                    subscribeToCar(
                        prineZoGateway.stateFlow,
                        PrineZoState::isTrialPrineZoShowed,
                        { showTrialCancelPopup = it }
                    )
                )
                showPopupCoroutine(this@PrineZoFragment)
            },
            ::dismissPopup
        )
        contentHolder.loadSubscriptions()
    }

    /**
     * Returns the flag as last copied from isTrialPrineZoShowed, so full-screen mode follows that
     * stored state and not what the sheet currently displays.
     */
    override fun isFullScreenMode(): Boolean =
        showTrialCancelPopup

    /** Hides the sheet; the close callback of the loader and the end of every error path. */
    fun dismissPopup() = expandSheet()

    override fun onCollapsedShown() {
        // Logs the trial-cancel show event only after an answer has been recorded in the gateway
        // state; otherwise nothing is logged.
        if (prineZoGateway.stateFlow.value.trialPrineZoAnswer != null) {
            PopupEvents.logPopupShow(contextParams.getValue("context"), source, trialCancelType)
        }
    }

    override fun onExpandedShown() {
        // update retries the copy until its compare-and-set succeeds, so other concurrent changes
        // to the shared state are not overwritten.
        prineZoGateway.stateFlow.update { state ->
            state.copy(isTrialPrineZoShowed = true)
        }
    }

    override fun onFirstExpand() {
        // Logs with the type taken from contextParams, whereas onCollapsedShown logs with
        // trialCancelType.
        PopupEvents.logPopupShow(contextParams.getValue("context"), source, contextParams.getValue("type"))
    }

    /**
     * Underlines the first occurrence of monthSub with a 2 dp line span and draws the first arrow
     * character as a drawable. If either is missing, indexOf returns -1 and setSpan throws, which
     * the calling show method catches before dismissing the sheet.
     */
    fun getSpannableMessage(monthSub: String, monthSub2: String): SpannableString {
        val string = getString(R.string.cancel_survey_condition2, monthSub, monthSub2)
        val startIndex1 = string.indexOf(monthSub)
        val span = SpannableString(string).apply {
            setSpan(
                LineSpan(
                    ContextCompat.getColor(requireContext(), 2131100542),
                    requireContext().dpToPx(2).toInt(),
                    0
                ),
                startIndex1,
                startIndex1 + monthSub.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val startIndex2 = string.indexOf("→")
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_right)?.apply {
            // An ImageSpan needs its drawable's bounds set, so the intrinsic size is used here; if
            // getDrawable returns null, the arrow stays as plain text.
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
        try {
            outerTouchEnabled = false
            binding.vProgress.isVisible = false
            // Any exception from these lookups or from the view setup below lands in the catch,
            // which logs it and dismisses the sheet.
            val oldPrice = findProduct("prisma.a10.year", prices)
            val currentPrice = findProduct("prisma.a9.year", prices)
            val monthSub = formatPrice(oldPrice.formattedPrice)
            val monthSub2 = formatPrice(currentPrice.formattedPrice)
            // Gives the saving as a whole percent of the old price: an old price of 60,000,000
            // micros and a current one of 30,000,000 give (30,000,000 / 60,000,000) * 100 = 50.
            val percent = Math.round(
                ((oldPrice.priceAmountMicros - currentPrice.priceAmountMicros).toFloat() / oldPrice.priceAmountMicros) * 100
            )

            binding.rvFeatures.adapter = (
                GridSpacingDecoration(
                    requireContext(),
                    R.drawable.cancel_survey_year_icon
                )
            )
            binding.tvTitle.text = getString(R.string.cancel_survey_title)
            binding.tvSubtitle.text = getString(R.string.subscribe_to_a10)
            binding.tvDescription.text = getString(R.string.cancel_survey_autorenuew)
            // vContainer is cleared before the offer layout is inflated into it, so calling a show
            // method again replaces the earlier offer instead of adding another.
            binding.vContainer.removeAllViews()

            val promotionBinding = CancelSurveyOfferBinding.inflate(
                layoutInflater, binding.vContainer
            )
            promotionBinding.tvCondition.text = getSpannableMessage(monthSub, monthSub2)
            promotionBinding.tvDiscount.text = getString(R.string.cancel_survey_condition3, "$percent%")
            promotionBinding.btnTrigger.setText(R.string.cancel_survey_trigger)
            promotionBinding.btnSkip.setText(R.string.cancel_survey_skip)
            // onNotNow is a suspend function, so the click starts it with launch.
            promotionBinding.btnSkip.setOnClickListener { launch { onNotNow() } }

            // Passes currentPrice, the a9 year product, with 1, while showYearSummary passes its
            // single product with 0.
            promotionBinding.btnTrigger.setOnClickListener(TrialClickListener(currentPrice, this, 1))
        } catch (error: Throwable) {
            timber.log.Timber.e(error)
            dismissPopup()
        }
    }

    fun showYearSummary(prices: List<ProductInfo>) {
        try {
            outerTouchEnabled = false
            binding.vProgress.isVisible = false
            // Only one product is looked up here, so no price comparison or percentage is
            // computed.
            val yearPrice = findProduct("prisma.a7.year", prices)
            binding.rvFeatures.adapter = (
                GridSpacingDecoration(
                    requireContext(),
                    R.drawable.cancel_survey_year_icon
                )
            )
            binding.tvTitle.text = getString(R.string.cancel_survey_title2)
            binding.tvSubtitle.text = getString(R.string.cancel_survey_renewal)
            binding.tvDescription.text = getString(R.string.cancel_survey_is_video)
            binding.vContainer.removeAllViews()

            val promotionBinding = CancelSurveyOfferBinding.inflate(
                layoutInflater, binding.vContainer
            )
            promotionBinding.tvCondition.setText(R.string.cancel_survey_condition)
            promotionBinding.tvDiscount.setText(2131886935)
            promotionBinding.btnTrigger.setText(R.string.cancel_survey_trigger)
            promotionBinding.btnSkip.setText(R.string.cancel_survey_skip)
            promotionBinding.btnSkip.setOnClickListener { launch { onNotNow() } }

            promotionBinding.btnTrigger.setOnClickListener(TrialClickListener(yearPrice, this, 0))
        } catch (error: Throwable) {
            timber.log.Timber.e(error)
            dismissPopup()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dependencies are resolved here so the lateinit fields, above all prineZoGateway,
        // are set before onViewCreated reads them.
        val appComponent = PrismaApplication.getAppComponent(requireContext())
        subscriptionService = appComponent.subscriptionService
        skuListGateway = appComponent.purchaseManager
        billing = appComponent.timer
        prineZoGateway = appComponent.cacheManager
        arguments?.let {
            source = it.getString("ARGS_SOURCE", "from_icon")
        }
        // Seeds the flag from the current state value, so it holds a value before the subscription
        // in onViewCreated starts copying updates.
        showTrialCancelPopup =
            prineZoGateway.stateFlow.value.isTrialPrineZoShowed
    }
}
