/*
 * Shows an onboarding subscription offer, loads store prices for a monthly and a yearly plan, and
 * starts the matching purchase when a plan button is tapped. onCreate reads two colors and makes a
 * Handler, onCreateView binds views and injects the services, and onActivityCreated then fetches
 * SKU details. When they arrive, updatePrices formats and displays the prices and attaches the
 * purchase listeners. Purchase results, a cancel of the dialog and the close view are all reported
 * through the two callbacks handed to the factory.
 */
package com.seltatia.onboarding.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.android.billingclient.api.SkuDetails
import com.renrevo.R
import com.seltatia.helpers.ActivityHelper
import com.seltatia.tracking.AnalyticsTracker
import com.seltatia.analytics.AnalyticsEvents
import com.seltatia.analytics.AnalyticsScreen
import com.seltatia.utils.isEmptyString
import com.seltatia.PrismaApplication
import com.seltatia.callback.Callback
import com.seltatia.ext.getMonthSku
import com.seltatia.ext.getYearSku
import com.seltatia.billing.BillingComponent
import com.seltatia.billing.services.BillingService
import com.seltatia.billing.services.BillingService.SubscriptionPeriod
import com.seltatia.billing.services.SubscriptionService
import com.seltatia.billing.services.SubscriptionService.PaymentStatus
import com.seltatia.rx.ResultObserver
import com.seltatia.subscription.ui.BaseSubscriptionFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class OnboardingPurchaseFragment : BaseSubscriptionFragment() {

    /**
     * The callbacks are assigned straight to fields on the new instance, so they are not kept in
     * the fragment's arguments.
     */
    companion object Factory {
        private fun createFragment(successCallback: Callback?, closeCallback: Callback?) =
            OnboardingPurchaseFragment().apply {
                this.defaultSuccessCallback = successCallback
                this.closeCallback = closeCallback
            }

        fun create(successCallback: Callback?, closeCallback: Callback?) =
            createFragment(successCallback, closeCallback)
    }

    /**
     * Called when the dialog is cancelled, when the close view is tapped, and when the user
     * cancels a purchase.
     */
    private var closeCallback: Callback? = null
    /**
     * Called only when a purchase reports PaymentStatus.SUCCESS, and it is dereferenced with !!
     * there, so it must be non-null by then.
     */
    private var defaultSuccessCallback: Callback? = null

    /**
     * Set in onCreateView, and onDestroyView uses it with !!, so it is only valid after a view was
     * created.
     */
    private var unbinder: Unbinder? = null

    @Inject
    lateinit var billingService: BillingService

    @Inject
    lateinit var subscriptionService: SubscriptionService

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @BindView(R.id.onboarding_autorenewal_price)
    lateinit var autoRenewalPrice: TextView

    @BindView(R.id.onboarding_btn_purchase)
    lateinit var btnPurchase: Button

    @BindView(R.id.onboarding_btn_month)
    lateinit var btnPurchaseMonth: Button

    @BindView(R.id.onboarding_btn_year)
    lateinit var btnPurchaseYear: Button

    @BindView(R.id.vClose)
    lateinit var vClose: View

    @BindView(R.id.btn_subscriptions_policy)
    lateinit var subscriptionPolicy: TextView

    @BindView(R.id.btn_subscriptions_terms)
    lateinit var subscriptionsTerms: TextView

    lateinit var handler: Handler

    /**
     * Holds the value read from ActivityHelper in onViewCreated; it stays 0 when nothing is saved.
     */
    private var savedValue: Int = 0
    private var defaultColor: Int = 0
    private var fallbackColor: Int = 0

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder!!.unbind()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        closeCallback?.call()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both colors are resolved here, which needs an attached activity, so they are ready
        // before onViewCreated uses them.
        defaultColor = ContextCompat.getColor(activity!!, R.color.black_4)
        fallbackColor = ContextCompat.getColor(activity!!, R.color.black_4_B3)
        // The Handler is created here, before onViewCreated posts the delayed call to it.
        handler = Handler()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This relies on the injection done in onCreateView; the lateinit billingService would
        // throw if it were read earlier. Loading runs on the io scheduler and the result is
        // delivered on the main thread. bindToLifecycle ties the subscription to the fragment's
        // lifecycle.
        billingService.loadSkuDetails()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(object : ResultObserver<List<SkuDetails>>() {
                override fun onSuccess(skuDetails: List<SkuDetails>) {
                    // getMonthSku and getYearSku pick the two plans out of the list, and
                    // updatePrices uses both.
                    updatePrices(skuDetails.getMonthSku(), skuDetails.getYearSku())
                }

                override fun onError(e: Throwable) {
                    // On failure the error is only logged, so the plan buttons keep their layout
                    // text and get no purchase listeners.
                    Timber.e(e)
                }
            })
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.onboarding_purchase_fragment, container, false)
        // Views must be bound before the listeners below are set on them.
        unbinder = ButterKnife.bind(this, root)
        BillingComponent.builder()
            .appComponent(PrismaApplication.appComponent(context!!))
            .build()
            .inject(this)

        TextViewCompat.setAutoSizeTextTypeWithDefaults(btnPurchase, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)

        subscriptionPolicy.setOnClickListener {
            AnalyticsEvents.privacyPolicyClicked()
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_uri))))
        }
        subscriptionsTerms.setOnClickListener {
            AnalyticsEvents.termsClicked()
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_uri))))
        }
        // This first close listener only calls the callback; updatePrices replaces it with one
        // that also logs closeClicked.
        vClose.setOnClickListener {
            closeCallback?.call()
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsEvents.logEvent(AnalyticsScreen.ONBOARDING, "native_0")

        if (ActivityHelper.hasSavedValue(activity)) {
            savedValue = ActivityHelper.getSavedValue(activity)
            // The saved value is used as a color unless it is 0, which falls back to
            // fallbackColor.
            val colorToShow = if (savedValue == 0) {
                fallbackColor
            } else {
                savedValue
            }

            // The call to ActivityHelper.showWithColor runs after 600 ms on the handler made in
            // onCreate.
            handler.postDelayed({
                ActivityHelper.showWithColor(activity, colorToShow, defaultColor, 0, null)
            }, 600)
        }
    }

    private fun updatePrices(month: SkuDetails, year: SkuDetails) {
        var monthText = month.price
        var yearText = year.price
        // A zero fraction such as ".00" is dropped from the shown price
        val monthDigits = monthText.replace("[^0-9,.]".toRegex(), "")
        // Example: "$10.00" gives the digits "10.00", the character three from the end is '.', and
        // removing ".00" leaves "$10". "$4.99" has '.' in that spot too, but it contains no ".00",
        // so it stays as it is.
        if (monthDigits.length >= 3) {
            val templateSymbol = monthDigits[monthDigits.length - 3]
            if (templateSymbol == ',' || templateSymbol == '.') {
                monthText = monthText.replace("${templateSymbol}00", "")
            }
        }
        val yearDigits = yearText.replace("[^0-9,.]".toRegex(), "")
        if (yearDigits.length >= 3) {
            val templateSymbol = yearDigits[yearDigits.length - 3]
            if (templateSymbol == ',' || templateSymbol == '.') {
                yearText = yearText.replace("${templateSymbol}00", "")
            }
        }

        // The labels change only if both prices are non-empty after trimming. The listeners below
        // are attached in either case.
        if (!(monthText.isEmptyString() || yearText.isEmptyString())) {
            btnPurchaseMonth.text = String.format(
                "%s %s",
                monthText,
                requireContext().getString(R.string.purchase_all_per_moth)
            )

            btnPurchaseYear.text = String.format(
                "%s %s",
                yearText,
                requireContext().getString(R.string.purchase_all_per_year_sale)
            )
            autoRenewalPrice.text = String.format(
                "%s %s %s",
                requireContext().getString(R.string.purchase_part1_auto_renewal),
                yearText,
                requireContext().getString(R.string.purchase_all_per_year)
            )
        }


        // The close view gets its analytics-logging listener only once the prices have loaded.
        vClose.setOnClickListener {
            AnalyticsEvents.closeClicked()
            closeCallback?.call()
        }
        btnPurchaseMonth.setOnClickListener {

            AnalyticsEvents.monthPurchaseClicked()
            // The SKU's subscriptionPeriod string is parsed into the SubscriptionPeriod that
            // purchase needs.
            val subscriptionPeriod = BillingService.periodParser.parse(month.subscriptionPeriod)
            purchase(month, subscriptionPeriod, false)
        }
        // The main purchase button buys the yearly SKU with setDiscount true. The yearly plan
        // button buys the same SKU with setDiscount false.
        btnPurchase.setOnClickListener {
            AnalyticsEvents.purchaseClicked()
            val subscriptionPeriod = BillingService.periodParser.parse(year.subscriptionPeriod)
            purchase(year, subscriptionPeriod, true)
        }

        btnPurchaseYear.setOnClickListener {
            AnalyticsEvents.yearPurchaseClicked()
            val subscriptionPeriod = BillingService.periodParser.parse(year.subscriptionPeriod)
            purchase(year, subscriptionPeriod, false)
        }

    }

    private fun purchase(sku: SkuDetails, period: SubscriptionPeriod, setDiscount: Boolean) {
        // The purchase flow is launched from the current activity, which must be attached because
        // of the !!. Work runs on io and the result is handled on the main thread.
        subscriptionService.purchase(activity!!, sku, period, setDiscount = setDiscount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<PaymentStatus>() {
                override fun onSuccess(payStatus: PaymentStatus) {
                    // SUCCESS runs the success callback and USER_CANCELED runs the close callback.
                    // Every other status is ignored here.
                    when (payStatus) {
                        PaymentStatus.SUCCESS -> defaultSuccessCallback!!.call()
                        PaymentStatus.USER_CANCELED -> closeCallback?.call()
                        else -> {
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // Purchase errors are only logged; no callback is invoked.
                    Timber.e(e)
                }
            })
    }
}
