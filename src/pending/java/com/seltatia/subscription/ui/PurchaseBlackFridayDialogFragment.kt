/*
 * Dialog that offers a discounted first year of the yearly subscription, styled as Black Friday or
 * Cyber Monday according to the interactor's offer type. onCreateView binds the views, injects
 * dependencies, sends the shown event and locks portrait orientation. onActivityCreated then loads
 * SKU details on the io scheduler. showSkuDetails fills in the prices and connects the subscribe
 * button to launchPurchase. Cancel, dismiss and every purchase result reset the shared
 * paymentInProgress flag; cancel and dismiss also release the orientation lock.
 */
package com.seltatia.subscription.ui

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.android.billingclient.api.SkuDetails
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.analytics.OfferClosedEvent
import com.seltatia.analytics.OfferPurchasedEvent
import com.seltatia.analytics.OfferShownEvent
import com.seltatia.analytics.OfferSubscribeClickEvent
import com.seltatia.common.ActionListener
import com.seltatia.ext.yearSubscription
import com.seltatia.rx.SimpleObserver
import com.seltatia.subscription.BlackFridayInteractor
import com.seltatia.subscription.DaggerSubscriptionComponent
import com.seltatia.subscription.OfferType
import com.seltatia.subscription.billing.BillingService
import com.seltatia.subscription.billing.SubscriptionService
import com.seltatia.tracking.AnalyticsTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.math.roundToInt

class PurchaseBlackFridayDialogFragment : BaseDialogFragment() {

    companion object {
        private const val TAG_PURCHASE = "purchase"

        /**
         * Kept in the companion object, so every instance of this fragment in the process shares
         * one value. The code here only ever sets it to false.
         */
        private var paymentInProgress = false
    }

    /**
     * Queries the interactor on each access, so it must not be read before injection in
     * onCreateView has run; the lateinit field would throw otherwise.
     */
    private val offerType: OfferType
        get() = blackFridayInteractor.getOfferType()

    @BindView(R.id.vClose)
    lateinit var vClose: View
    @BindView(R.id.vContentContainer)
    lateinit var vContentContainer: View
    @BindView(R.id.vProgress)
    lateinit var vProgress: View
    @BindView(R.id.vOriginalPrice)
    lateinit var vOriginalPrice: TextView

    @BindView(R.id.vSpecialOffer)
    lateinit var vSpecialOffer: TextView

    @BindView(R.id.tvOffer)
    lateinit var tvOffer: TextView

    @BindView(R.id.vSubscribe)
    lateinit var vSubscribe: View

    @BindView(R.id.ivTitle)
    lateinit var ivTitle: ImageView

    /**
     * Held so that onDestroyView can release the ButterKnife view bindings.
     */
    private var unbinder: Unbinder? = null

    @Inject
    @Suppress("unused")
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    @Suppress("unused")
    lateinit var billingService: BillingService

    @Inject
    @Suppress("unused")
    lateinit var subscriptionService: SubscriptionService

    /**
     * Called on cancel and when the user cancels the purchase flow; while null, nobody is
     * notified.
     */
    private var cancelCallback: ActionListener? = null

    /**
     * Dereferenced with !! when a purchase succeeds, so it has to be set before a purchase can
     * complete.
     */
    private var successCallback: ActionListener? = null

    @Inject
    @Suppress("unused")
    lateinit var blackFridayInteractor: BlackFridayInteractor

    override fun onDestroyView() {
        super.onDestroyView()

        unbinder?.unbind()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.purchase_black_friday, container, false)
        unbinder = ButterKnife.bind(this, view)

        // Injection has to come before the offerType read on the next lines. The context!! call
        // requires the fragment to be attached.
        DaggerSubscriptionComponent.builder().appComponent(PrismaApplication.appComponent(context!!)).build().inject(this)

        OfferShownEvent(offerType).send()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // onCancel is called directly, which fires cancelCallback and unlocks orientation.
        // dismiss() then triggers onDismiss, which resets the same state again.
        vClose.setOnClickListener {
            OfferClosedEvent(offerType).send()
            onCancel(dialog!!)
            dismiss()
        }

        // Same check as offerType: Cyber Monday gets its own artwork, and any other type falls
        // back to Black Friday.
        ivTitle.setImageResource(if (blackFridayInteractor.getOfferType()==OfferType.CYBER_MONDAY)
            com.seltatia.R.drawable.cyber_monday else com.seltatia.R.drawable.black_friday)
        return view
    }

    /**
     * Swaps the progress view for the content once prices are known.
     */
    private fun showSkuDetails(details: SkuDetails) {
        vProgress.visibility = View.GONE
        vContentContainer.visibility = View.VISIBLE

        vOriginalPrice.text = getString(R.string.purchase_special_offer_s_for_year, details.price)
        val spec = if (offerType==OfferType.CYBER_MONDAY)R.string.purchase_cyber_monday_offer
           else R.string.purchase_black_friday_offer
        // The heading and the first-year price line share one string, separated by a space.
        val specialOfferText = SpannableString(getString(spec) + " " + getString(R.string.purchase_black_friday_for_the_first_year, details.introductoryPrice))
        // Only the heading prefix is coloured. For example, a 12-character heading gets the span
        // over 0..12 and the intro-price text stays plain.
        val specialOfferOffset = getString(spec).length
        val color = ContextCompat.getColor(requireContext(), if (offerType==OfferType.CYBER_MONDAY)R.color.green else R.color.red_4)
        specialOfferText.setSpan(ForegroundColorSpan(color), 0, specialOfferOffset, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        vSpecialOffer.text = specialOfferText


        val introPriceAmountMicros = details.introductoryPriceAmountMicros
        try {
            val introPrice = introPriceAmountMicros.toLong()
            // With a price of 10,000,000 micros and an intro price of 5,990,000, this gives
            // 4,010,000 / 10,000,000 * 100 = 40.1, which rounds to 40 and displays as "40%".
            val percentsOff = ((details.priceAmountMicros - introPrice).toFloat() / details.priceAmountMicros * 100).roundToInt()
            tvOffer.text = getString(R.string.purchase_black_friday_save_s, "$percentsOff%")
        } catch (e: NumberFormatException) {
            // If the intro amount does not parse as a Long, the savings label is hidden rather
            // than showing a wrong figure.
            tvOffer.visibility = View.GONE
        }

        vSubscribe.setOnClickListener {
            OfferSubscribeClickEvent(offerType).send()
            // The billing period passed on is parsed from the SKU's own subscription period
            // string.
            launchPurchase(details, BillingService.parsePeriod(details.subscriptionPeriod))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.PurchaseDialogAnimation

        // Runs on the io scheduler and delivers on the main thread, bound to the fragment
        // lifecycle. Only the yearly SKU from the list is shown. On error the failure is only
        // logged and the progress view stays visible.
        billingService.getSkuDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider())
                .subscribe(object : SimpleObserver<List<SkuDetails>>() {

                    override fun onSuccess(detailsList: List<SkuDetails>) {
                        showSkuDetails(detailsList.yearSubscription())
                    }

                    override fun onError(error: Throwable) {
                        timber.log.Timber.e(error)
                    }
                })
    }

    /**
     * Resets the payment flag, unlocks orientation and notifies the cancel listener.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        paymentInProgress = false
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        cancelCallback?.onAction()
    }

    /**
     * Performs the same resets as onCancel but notifies nobody, so closing the dialog after a
     * successful purchase does not report a cancellation.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        paymentInProgress = false
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }


    private fun launchPurchase(skuDetails: SkuDetails, type: BillingService.Period) {

        // The purchase call runs on the io scheduler and its result arrives on the main thread.
        subscriptionService.purchase(requireActivity(), skuDetails, type, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<SubscriptionService.PayStatus>() {

                    override fun onSuccess(payStatus: SubscriptionService.PayStatus) {
                        paymentInProgress = false
                        // On success the caller is notified, the purchase event is sent and the
                        // dialog closes. A user cancel only notifies the cancel listener and
                        // leaves the dialog open. Any other status is ignored.
                        when (payStatus) {
                            SubscriptionService.PayStatus.SUCCESS -> {
                                successCallback!!.onAction()
                                OfferPurchasedEvent(offerType).send()
                                dialog?.dismiss()
                            }
                            SubscriptionService.PayStatus.USER_CANCELED -> cancelCallback?.onAction()
                            else -> {
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Purchase errors are only logged; the dialog stays open so the user can
                        // try again.
                        timber.log.Timber.e(e)
                    }
                })
    }

}
