/*
 * Shows a full-screen subscription dialog with a carousel of photo style samples, a monthly row
 * and an annual row. The base class delivers the product list to onSkuListLoaded, which fills the
 * price texts, computes a savings percentage against twelve monthly payments, attaches the plan
 * click listeners and swaps the progress view for the content. A coroutine started in
 * onViewCreated scrolls the carousel on its own, and the scroll listener starts it again once the
 * list comes to rest after that job has been cancelled. onClose and onCancel both run
 * onDismissCallback, and onResume closes the dialog when the subscription service reports premium.
 */
package app.galvavo

import kotlinx.coroutines.Dispatchers
import analytics2.PurchaseEvents
import android.animation.AnimatorInflater
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.chip.CheckChangeHandler
import app.coroutine.cancelScope
import dimens.DensityUtils
import com.seltatia.subscription.SubscriptionComponent as DaggerSubscriptionComponent
import app.media.AppUtils
import app.paywall3.SubscriptionDialogFragment as BaseSubscriptionDialogFragment
import app.purchase.ProductInfo
import app.subscription.SubscriptionUtils
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.ui.layout.ViewLayoutListener as EventsViewLayout
import androidx.recyclerview.widget.LinearSnapHelper
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.databinding.DialogFloSubscriptionBinding
import com.seltatia.subscription.ui.flo.ProminentLayoutManager
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class SubscriptionDialogFragment : BaseSubscriptionDialogFragment() {
  lateinit var binding: DialogFloSubscriptionBinding
  var layoutManager: ProminentLayoutManager? = null
  var adapter: GalvaVoAdapter? = null
  /**
   * Picks which product fills the annual row in onSkuListLoaded: false uses the one-year product,
   * true uses the ten-year product.
   */
  @JvmField var useTenYearPlan: Boolean = false
  var isLoaded: Boolean = false
  var collectionJob: Job? = null
  /**
   * Set only on the first onSkuListLoaded call that finds it null, so later product lists do not
   * replace it.
   */
  @JvmField var yearlyProduct: ProductInfo? = null
  @JvmField var pendingCount: Int = 0
  @JvmField var source: String = ""
  /**
   * Holds the first non-null product list received; the plan switch is enabled at that moment.
   */
  @JvmField var skuDetails: List<ProductInfo?>? = null
  @JvmField var onDismissCallback: (() -> Unit)? = null
  /**
   * Nine carousel entries, each pairing a display name with two integer ids that are passed
   * unchanged into the item model.
   */
  val photoStyles: List<GalvaVoItemModel> = listOf(
      GalvaVoItemModel(
          "Watercolor",
          2131230986,
          2131230985
      ),
      GalvaVoItemModel(
          "Puma",
          2131230982,
          2131230981
      ),
      GalvaVoItemModel(
          "Jump",
          2131230978,
          2131230977
      ),
      GalvaVoItemModel(
          "Kitesurfing",
          2131230980,
          2131230979
      ),
      GalvaVoItemModel(
          "Aqua",
          2131230970,
          2131230969
      ),
      GalvaVoItemModel(
          "Gothic",
          2131230976,
          2131230975
      ),
      GalvaVoItemModel(
          "Trip",
          2131230984,
          2131230983
      ),
      GalvaVoItemModel(
          "Bright",
          2131230972,
          2131230971
      ),
      GalvaVoItemModel(
          "Golden Hour",
          2131230974,
          2131230973
      )
  )

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = DialogFloSubscriptionBinding.inflate(inflater, container, false)
    return binding.root
  }

  /**
   * Cancelling the scroll job and the fragment's scope here stops coroutines from touching binding
   * views after the view has been destroyed.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    val job = collectionJob
    job?.cancel(null)
    cancelScope(this)
  }

  override fun onResume() {
    super.onResume()
    // Covers a purchase finished while the dialog was in the background: on return, a premium user
    // is closed straight out of the paywall.
    if (subscriptionService.isPremium()) {
      onClose()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The layout listener and the click handlers take this fragment plus an integer that selects
    // their action.
    val listener = EventsViewLayout(this, 5)
    view.addOnLayoutChangeListener(listener)
    val purchaseSaveText = getString(R.string.design_flo_save_text)
    highlightSavingText(purchaseSaveText)
    val onCheckedChangeListener = CheckChangeHandler(this, 1)
    binding.switchPlan.setOnCheckedChangeListener(onCheckedChangeListener)
    val action = ActionClickListener(this, 0)
    binding.ivClose.setOnClickListener(action)
    val dismissAction = ActionClickListener(this, 1)
    binding.tvContinue.setOnClickListener(dismissAction)
    setupBackgrounds()
    // The auto-scroll job is kept in collectionJob so onDestroyView can cancel it and the scroll
    // listener can tell when it has been cancelled.
    collectionJob = launch(Dispatchers.Main) { periodicScrollCoroutine(this@SubscriptionDialogFragment) }
    PurchaseEvents.logPurchaseViewWithDefaults(
      this.source,
      "native_flo_year_month"
    )
  }

  /**
   * Runs each time the base class has a product list, and may run more than once. Any exception
   * thrown while the rows are filled, including from the product lookups or price formatting, is
   * caught at the end, logged, and closes the dialog instead of leaving a half-filled paywall.
   */
  override fun onSkuListLoaded(skuDetails: List<ProductInfo?>) {
    try {
      if (this.skuDetails == null) {
        this.skuDetails = skuDetails
        binding.switchPlan.setEnabled(true)
      }
      if (yearlyProduct == null) {
        yearlyProduct = SubscriptionUtils.findProduct("prisma.a4.year", skuDetails)
      }
      val monthProduct = SubscriptionUtils.findProduct("prisma.subscription.month", skuDetails)
      // The monthly product is looked up again on every call, so its price always comes from the
      // latest list.
      val monthPriceFormatted = SubscriptionUtils.formatPrice(monthProduct.formattedPrice)
      val monthText = getString(R.string.design_flo_month_x, monthPriceFormatted)
      binding.tvMonthlyPrice.text = monthText
      val onChoosePlanClickListener = ChoosePlanClickListener(this, monthProduct, 0)
      binding.vgMonthly.setOnClickListener(onChoosePlanClickListener)
      if (!useTenYearPlan) {
        run {
          // This local shadows the yearlyProduct field and is fetched fresh from the current list.
          val yearlyProduct: ProductInfo = SubscriptionUtils.findProduct(
            "prisma.a4.year",
            skuDetails
          )
          val yearlyPriceFormatted = SubscriptionUtils.formatPrice(yearlyProduct.formattedPrice)
          val monthlyPriceFormatted = yearlyProduct.formattedMonthlyPrice
          val yearPriceMicros = yearlyProduct.priceAmountMicros.toFloat()
          val monthPriceMicros = monthProduct.priceAmountMicros.toFloat() * 12.0f
          // Savings is one minus the annual price over twelve monthly payments, with both in
          // micros. For example, 29.99 a year against 4.99 a month gives 1 − 29,990,000 /
          // 59,880,000 ≈ 0.499, shown as "49%". toInt truncates, so the percentage is always
          // rounded down.
          val averageYearSavingsPercentage = 1 - (yearPriceMicros / monthPriceMicros)
          val averageYearSavingsPercentageRounded = "${(averageYearSavingsPercentage * 100).toInt()}%"
          val savingsPrice = getString(
            R.string.design_flo_you_save_x,
            averageYearSavingsPercentageRounded
          )
          binding.tvAnnualSave.text = savingsPrice
          val yearlyPlanText = getString(R.string.design_flo_yearly_x, yearlyPriceFormatted)
          binding.tvAnnualPrice.text = yearlyPlanText
          val monthlyPlanText = getString(R.string.design_flo_calculated_per_month, monthlyPriceFormatted)
          binding.tvAnnualPerMonth.text = monthlyPlanText
          val trialText = getString(R.string.design_flo_3_days_free)
          binding.tvAnnualTrial.text = trialText
          val onTenYearPlanListener = ChoosePlanClickListener(this, yearlyProduct, 1)
          binding.vgAnnual.setOnClickListener(onTenYearPlanListener)
        }
      } else {
        run {
          // The ten-year branch uses the same savings formula, but compares the ten-year product's
          // full price with only twelve monthly payments.
          val tenYearPlan: ProductInfo = SubscriptionUtils.findProduct(
            "prisma.a10.year",
            skuDetails
          )
          val tenYearPriceFormatted = SubscriptionUtils.formatPrice(tenYearPlan.formattedPrice)
          val monthlyPriceFormatted = tenYearPlan.formattedMonthlyPrice
          val yearPriceMicros = tenYearPlan.priceAmountMicros.toFloat()
          val monthPriceMicros = monthProduct.priceAmountMicros.toFloat() * 12.0f
          val averageYearSavingsPercentage = 1 - (yearPriceMicros / monthPriceMicros)
          val averageYearSavingsPercentageRounded = "${(averageYearSavingsPercentage * 100).toInt()}%"
          val savingsPrice = getString(
            R.string.design_flo_you_save_x,
            averageYearSavingsPercentageRounded
          )
          binding.tvAnnualSave.text = savingsPrice
          val yearlyPlanText = getString(R.string.design_flo_4_yearly_x, tenYearPriceFormatted)
          val monthlyPlanText = getString(R.string.design_flo_calculated_per_month, monthlyPriceFormatted)
          // This branch writes the full price and the per-month price together into
          // tvAnnualFullPrice and leaves tvAnnualPrice and tvAnnualPerMonth untouched.
          binding.tvAnnualFullPrice.text = "$yearlyPlanText $monthlyPlanText"
          val trialText = getString(R.string.design_flo_no_trial)
          binding.tvAnnualTrial.text = trialText
          val onYearlyPlanListener = ChoosePlanClickListener(this, tenYearPlan, 2)
          binding.vgAnnual.setOnClickListener(onYearlyPlanListener)
        }
      }
      // The content rows stay hidden until prices exist, so the user never sees empty price
      // labels; the progress view goes away at the same moment.
      binding.vProgress.visibility = View.GONE
      AppUtils.showView(binding.rvPhotos)
      AppUtils.showView(binding.tvTitle)
      AppUtils.showView(binding.vgNotSure)
      AppUtils.showView(binding.vgAnnual)
      AppUtils.showView(binding.vgMonthly)
      AppUtils.showView(binding.tvContinue)
      startAnnualSaveAnimation()
    } catch (e: Throwable) {
      Timber.e(e)
      onClose()
    }
  }

  override fun onClose() {
    // Reading the callback into a local first means a null callback is skipped and dismiss still
    // runs.
    val onDismissCallback = this.onDismissCallback
    onDismissCallback?.invoke()
    dismiss()
  }

  override fun initViews() {
    val dialog = this.dialog
    val window = dialog?.window
    window?.setWindowAnimations(R.style.Slide)
  }

  /**
   * Highlights only the first occurrence of the short save string inside the full title, giving it
   * an accent background and white text. Both spans share the same start and end, and flag 0 sets
   * no extra span behaviour.
   */
  fun highlightSavingText(purchaseSaveText: String) {
    val saveText = getString(R.string.design_flo_save)
    val spannableString = SpannableString(purchaseSaveText)
    val highlightStartIndex = purchaseSaveText.indexOf(saveText)
    val highlightEndIndex = highlightStartIndex + saveText.length
    val highlightBackground = BackgroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent))
    spannableString.setSpan(highlightBackground, highlightStartIndex, highlightEndIndex, 0)
    val highlightColor = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.whiteRegular))
    spannableString.setSpan(highlightColor, highlightStartIndex, highlightEndIndex, 0)
    binding.tvTitle.text = spannableString
  }

  /**
   * Gives the annual row a white card with 8dp corners and a 2dp red border, gives the monthly row
   * the same card without a border, and gives the monthly indicator a 1dp gray-outlined oval. The
   * dp values become pixels through the current context's density.
   */
  fun setupBackgrounds() {
    val yearlyTitleBackground = GradientDrawable()
    yearlyTitleBackground.setColor(ContextCompat.getColor(requireContext(), R.color.whiteRegular))
    yearlyTitleBackground.cornerRadius = DensityUtils.dpToPx(requireContext(), 8)
    yearlyTitleBackground.setStroke(DensityUtils.dpToPx(requireContext(), 2).toInt(), ContextCompat.getColor(requireContext(), R.color.colorRed))
    binding.vgAnnual.background = yearlyTitleBackground
    binding.vAnnualIndicator.setBackgroundResource(R.drawable.yearly_title_background)
    val tenYearlyTitleBackground = GradientDrawable()
    tenYearlyTitleBackground.setColor(ContextCompat.getColor(requireContext(), R.color.whiteRegular))
    tenYearlyTitleBackground.cornerRadius = DensityUtils.dpToPx(requireContext(), 8)
    binding.vgMonthly.background = tenYearlyTitleBackground
    val saveBackground = GradientDrawable()
    saveBackground.shape = GradientDrawable.OVAL
    saveBackground.setStroke(DensityUtils.dpToPx(requireContext(), 1).toInt(), ContextCompat.getColor(requireContext(), R.color.grayUnfocused))
    binding.vMonthlyIndicator.background = saveBackground
  }

  lateinit var snapHelper: LinearSnapHelper

  /** A tap on a carousel item stops the auto-scroll and centres that item. */
  fun onItemClick(index: Int, model: GalvaVoItemModel) = ScrollToPositionAction(this).invoke(index, model)

  /** When the user lets go of the carousel, the auto-scroll starts again. */
  val scrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      // The check on isCancelled makes the restart happen only after the auto-scroll has been
      // stopped, not on every idle state reached while it is still running.
      if (newState == RecyclerView.SCROLL_STATE_IDLE && collectionJob?.isCancelled == true) {
        launch { restartScrollCoroutine(this@SubscriptionDialogFragment) }
      }
    }
  }

  /**
   * Loops the pulse on the savings label: each time the animator ends, its listener launches the
   * same start coroutine again, and the first run is launched directly below.
   */
  fun startAnnualSaveAnimation() {
    val savingsView: View = binding.tvAnnualSave
    val animator = AnimatorInflater.loadAnimator(
      savingsView.context,
      R.animator.scaleAnimator
    )
    animator.setTarget(savingsView)
    animator.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        launch { startAnimatorCoroutine(animation) }
      }
    })
    launch { startAnimatorCoroutine(animator) }
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    // The callback runs on cancel as well, so back presses and outside taps notify the caller just
    // as onClose does.
    onDismissCallback?.invoke()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // -1 for both dimensions is MATCH_PARENT, so the dialog window fills the screen.
    getDialog()?.window?.setLayout(-1, -1)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection happens before anything reads the injected members, because onResume and the base
    // class rely on them later in the lifecycle.
    DaggerSubscriptionComponent.builder()
      .appComponent(PrismaApplication.appComponent(requireContext()))
      .build()
      .inject(this)
    // A missing argument bundle or a missing key both give an empty source, which is then passed
    // to the purchase view event.
    source = arguments?.getString("ARG_SOURCE", "") ?: ""
    // Style 0 is DialogFragment.STYLE_NORMAL, combined with a full-screen theme that has no title
    // bar.
    setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
  }

  companion object {

    @JvmField
    val ZERO = 0

    @JvmStatic
    fun scrollToPosition(view: RecyclerView, position: Int) {
      val context = view.context
      val smoothScroller = CenterSmoothScroller(context)
      smoothScroller.targetPosition = position
      val layoutManager = view.layoutManager
      layoutManager?.startSmoothScroll(smoothScroller)
    }
  }
}
