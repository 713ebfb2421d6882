/*
 * Shows a subscription offer screen: it lists selling points, loads store SKUs to show trial and
 * price text, and starts a purchase when the user taps the trial button. Injection in onCreate
 * must happen before onActivityCreated loads SKUs through billingService. The second loaded SKU
 * becomes selectedSku and feeds bindSkuText. onSubscribeClick hands that SKU to startPurchase,
 * which reports outcomes through successRelay and cancelRelay. The screen is locked to portrait on
 * creation and unlocked in onCancel and onDismiss, which also reset the shared purchaseInProgress
 * flag.
 */
package com.seltatia.subscription.ui

import Q0OID.Q0OID.llOII

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.android.billingclient.api.SkuDetails
import com.renrevo.settings.AppSettings
import com.seltatia.time.DayCounter
import com.seltatia.di.PrismaComponent
import com.seltatia.utils.PeriodUtils
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.analytics.events.AnalyticsEvent
import com.seltatia.common.Relay
import com.trello.rxlifecycle3.components.support.RxFragment
import com.seltatia.rx.SimpleSubscriber
import com.seltatia.subscription.DaggerSubscriptionComponent
import com.seltatia.subscription.billing.BillingService
import com.seltatia.subscription.billing.BillingService.PurchaseType
import com.seltatia.subscription.billing.SubscriptionService
import com.seltatia.subscription.billing.SubscriptionService.PayStatus

import javax.inject.Inject

class SubscriptionDialogFragment : RxFragment() {

    /**
     * Filled by the inject call in onCreate, so none of these may be read before super.onCreate
     * and that call have run.
     */
    @Inject lateinit var subscriptionService: SubscriptionService
    @Inject lateinit var billingService: BillingService
    @Inject lateinit var appSettings: AppSettings
    @Inject lateinit var appComponent: PrismaComponent

    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView, so these views are only
     * usable between those two calls.
     */
    @BindView(R.id.point_view_group) lateinit var pointsViewGroup: LinearLayout
    @BindView(R.id.desc_text_view) lateinit var descTextView: TextView
    @BindView(R.id.image_view) lateinit var imageView: ImageView
    @BindView(R.id.trial_text_view) lateinit var trialTextView: TextView

    /**
     * Stays null until the SKU load delivers, so a tap on the trial button before then does
     * nothing.
     */
    private var selectedSku: SkuDetails? = null
    lateinit var unbinder: Unbinder
    /**
     * Read from the "arg_type" argument; 0 means no point is moved or highlighted, and a value n
     * above 0 promotes point n-1 to the top in bold.
     */
    private var pageType = 0

    /**
     * Callers listen here: successRelay fires only on a successful purchase, while cancelRelay
     * fires both when the dialog is cancelled and when the user cancels the store flow.
     */
    val successRelay = Relay()
    val cancelRelay = Relay()

    companion object {
        // Held in the companion, so it is shared by every instance of this fragment; onCancel,
        // onDismiss and each purchase result reset it to false.
        private var purchaseInProgress = false
    }

    fun setSelectedSku(sku: SkuDetails) {
        selectedSku = sku
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerSubscriptionComponent.builder()
            .prismaComponent(PrismaApplication.getComponent(context!!))
            .build()
            .inject(this)

        arguments?.run {
            // Bundle.getInt returns 0 for a missing key, so a fragment created without arguments
            // shows the default, unhighlighted order.
            pageType = getInt("arg_type")
        }

        activity?.let {
            // Portrait is held while the dialog is up and released back to unspecified in both
            // onCancel and onDismiss.
            it.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.subscription_fragment, container, false)
        unbinder = ButterKnife.bind(this,view)
        adjustImageSize()
        setupPoints()
        return view
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window animation is set here, after the dialog has been created, rather than in
        // onCreateView.
        val window = dialog.window!!
        window.attributes.windowAnimations = R.style.PurchaseDialogAnimation

        // The chain is tied to this fragment through bindToLifecycle, so a result that arrives
        // after the view goes away is not delivered; load errors are only logged, which leaves
        // selectedSku null and the default texts in place.
        billingService.loadSkus()
            .IQ1OI(Q0OID.Q0OID.QlIoo.Ql1Io.IQ1OI())
            .oDQDl(Q0OID.Q0OID.oQoO1.Q0OID.Ql1Io.oDQDl())
            .oDQDl(bindToLifecycle() as llOII)
            .IQ1OI(object : SimpleSubscriber<List<SkuDetails>>() {
                override fun onNext(skuDetails: List<SkuDetails>) {
                    // The list's second entry is the offer shown and bought.
                    setSelectedSku(skuDetails[1])
                    bindSkuText(skuDetails[1])
                }

                override fun onError(t: Throwable) {
                    timber.log.Timber.e(t)
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        AnalyticsEvent(AnalyticsEvent.EventName.CANCEL, "gb_test_").send()
        purchaseInProgress = false
        activity?.setRequestedOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
        cancelRelay.call()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        AnalyticsEvent(AnalyticsEvent.EventName.RETURN, "gb_test_").send()
        purchaseInProgress = false
        activity?.setRequestedOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
    }

    @OnClick(R.id.close_button)
    fun onCloseClick() {
        AnalyticsEvent(AnalyticsEvent.EventName.CANCEL, "gb_test_").send()
        // The close button goes through onCancel so cancelRelay fires and orientation is restored,
        // and dismiss then triggers onDismiss as well.
        onCancel(dialog)
        dismiss()
    }

    @OnClick(R.id.try_free_button)
    fun onSubscribeClick() {
        selectedSku?.let { sku ->
            AnalyticsEvent(if (PeriodUtils.isYearly(sku.freeTrialPeriod)) AnalyticsEvent.EventName.YEAR else AnalyticsEvent.EventName.TRIAL, "gb_test_").send()
            startPurchase(sku, BillingService.purchaseTypeFor(sku.subscriptionPeriod))
        }
    }

    private fun adjustImageSize() {
        // Example: on a 1080px wide screen with span_16 at 48px, width is 1080 - 96 = 984 and
        // height is 984 / 1.5 = 656, which keeps a 3:2 image inside the side margins.
        val width = resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.span_16) * 2
        val height = (width / (3.0f / 2)).toInt()
        imageView.layoutParams.width = width
        imageView.layoutParams.height = height
        imageView.requestLayout()
    }

    private fun setupPoints() {
        val pointsArray = resources.getStringArray(R.array.subscription_point)
        if (pageType > 0) {
            // move the point of this page type to the top
            for (i in pageType-1 downTo 1) {
                val tempStr = pointsArray[i]
                pointsArray[i] = pointsArray[i-1]
                pointsArray[i-1] = tempStr
            }
        }
        // The weights split the height: the top spacer and each point take 2 shares and the bottom
        // spacer 1, which pushes the list slightly below centre.
        val spacerParams1 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 2.0f)
        val spacerParams2 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1.0f)
        val pointParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 2.0f)
        pointsViewGroup.let {
            it.removeAllViews()
            it.addView(createSpacer(), spacerParams1)
            pointsArray.forEachIndexed { index, point ->
                it.addView(createPointView(point, pageType > 0 && index == 0), pointParams)
            }
            it.addView(createSpacer(), spacerParams2)
        }
    }

    private fun createPointView(text: String, isHighlight: Boolean): TextView {
        val textView = TextView(activity)
        textView.text = text
        // The check icon sits to the left of the text with span_10 between them; activity!! throws
        // if the fragment is detached.
        textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity!!, R.drawable.ic_check), null, null, null)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        val padding = resources.getDimensionPixelSize(R.dimen.span_2)
        val dpadding = resources.getDimensionPixelSize(R.dimen.span_10)
        textView.setPadding(padding, padding, padding, padding)
        textView.compoundDrawablePadding = dpadding
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setTextColor(ContextCompat.getColor(activity!!, R.color.black_4))
        if (isHighlight) {
            textView.setTypeface(textView.typeface, Typeface.BOLD)
        }
        return textView
    }

    private fun createSpacer() = View(activity)

    private fun bindSkuText(sku: SkuDetails) {
        var price = sku.price
        // drop a zero fraction such as ".00" or ",00" from the price
        val regex = Regex("[^0-9,.]").replace(price, "")
        if (regex.length >= 3 && (regex[regex.length - 3] == ',' || regex[regex.length - 3] == '.')) {
            price = price.replace(regex[regex.length - 3] + "00", "")
        }

        // A 3-day wording is the fallback used in the description when the SKU has no free trial
        // period.
        var days = resources.getQuantityString(R.plurals.day, 3, 3)

        if (!TextUtils.isEmpty(sku.freeTrialPeriod)) {
            val dayCount = DayCounter(sku.freeTrialPeriod).countDays()
            days = resources.getQuantityString(R.plurals.day, dayCount, dayCount)
            trialTextView.text = getString(R.string.subscription_free_trial, days)
        }

        if (!TextUtils.isEmpty(price)) {
            // The description is only replaced when a price is present, so an empty price keeps
            // the layout's text.
            descTextView.text = getString(R.string.subscription_desc, days, price)
        }
        if (!TextUtils.isEmpty(sku.freeTrialPeriod)) {
            val dayCount = DayCounter(sku.freeTrialPeriod).countDays()
            val inDays = resources.getQuantityString(R.plurals.day, dayCount, dayCount)
            val trialInDays = getString(R.string.subscription_free_trial, inDays)
            trialTextView.text = trialInDays
        }
    }

    private fun startPurchase(sku: SkuDetails, type: PurchaseType) {
        subscriptionService.purchase(activity!!, sku, type, "gb_test_")
            .IQ1OI(Q0OID.Q0OID.QlIoo.Ql1Io.IQ1OI())
            .oDQDl(Q0OID.Q0OID.oQoO1.Q0OID.Ql1Io.oDQDl())
            .oDQDl(bindToLifecycle() as llOII)
            .IQ1OI(object : SimpleSubscriber<PayStatus>() {
                override fun onNext(payStatus: PayStatus) {
                    purchaseInProgress = false
                    when (payStatus) {
                        // Success fires successRelay before closing; a user cancel fires
                        // cancelRelay but leaves the dialog open, and any other status changes
                        // nothing but the flag.
                        PayStatus.SUCCESS -> { successRelay.call(); dialog?.dismiss() }
                        PayStatus.USER_CANCELED -> cancelRelay.call()
                        else -> Unit
                    }
                }

                override fun onError(t: Throwable) {
                    // Purchase errors are only logged; no relay fires and the dialog stays as it
                    // is.
                    timber.log.Timber.e(t)
                }
            })
    }
}
