/*
 * Runs a subscription dialog. onCreate pulls the billing holder, the subscription manager and the
 * product-id source from the app component. onViewCreated gives the content loader a block that
 * queries those products on the IO dispatcher, stores them and passes them to onSkuListLoaded.
 * launchPurchaseFlow drives one purchase and logs its outcome. Subclasses supply initViews, called
 * from onActivityCreated, and onSkuListLoaded. The three lateinit fields are set only in onCreate,
 * so the load block and the purchase flow rely on onCreate having run first.
 */
package app.paywall3

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import analytics.destinations.DestinationNames
import analytics.events.AppComponent
import analytics2.PurchaseEvents
import app.analytics.ObjectHolder
import dagger.internal.Preconditions
import com.seltatia.PrismaApplication
import app.purchase.ProductInfo
import com.seltatia.subscription.LoadSubscriptionsDelegate as SubscriptionLoader
import app.subscription.BillingHolder
import app.subscription.PurchaseCancelledException as BillingFailure
import app.subscription.ProductIdSource
import app.subscription.ProductListHolder
import app.subscription.PurchaseCancelled
import app.subscription.PurchaseError
import app.subscription.PurchaseSource as PurchaseReason
import app.subscription.SubscriptionManager
import com.google.android.gms.internal.firebase_perf.F_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class SubscriptionDialogFragment : ScopedFragment() {

    /**
     * Holds only the latest query result: each load clears it before adding, so a reload replaces
     * the list rather than appending to it.
     */
    val skuList = ArrayList<ProductInfo?>()

    lateinit var billing: BillingHolder

    lateinit var subscriptionService: SubscriptionManager

    lateinit var skuListGateway: ProductIdSource

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        contentLoader.attach(
            this,
            requireView() as ViewGroup,
            this,
            {
                // Only the query runs on Dispatchers.IO; withContext then resumes on the block's
                // own context for the list update and the callback.
                val ids = withContext(Dispatchers.IO) {
                    billing.querySubscriptions(skuListGateway.productIds)
                }

                skuList.clear()
                skuList.addAll(ids)
                onSkuListLoaded(ids)
            },
            this::onClose
        )

        // Loading is started after attach, the call that gives the loader this block and the close
        // callback.
        contentLoader.loadSubscriptions()
    }

    /**
     * Invoked only on a ProductListHolder result, before the dialog is dismissed.
     */
    @JvmField var onCloseCallback: (() -> Unit)? = null

    fun launchPurchaseFlow(
        productInfo: ProductInfo,
        source: String,
        screenId: String,
        placement: String? = null,
        reason: PurchaseReason? = null
    ): Job {
        return launch {
            // The listener stays while the purchase is pending; the error, cancelled and exception
            // paths set it back to null, and the success path dismisses the dialog.
            dialog?.setOnKeyListener(
                BackKeyListener(
                    0
                )
            )
            val result = subscriptionService.launchPurchaseFlow(
                requireActivity(),
                productInfo,
                screenId,
                source
            )
            try {
                when (result) {
                    is ProductListHolder -> {
                        // The first argument is the logged code: 0 on success, result.code on
                        // error or cancellation, and 6 when the try block throws.
                        PurchaseEvents.logPurchaseResult(
                            0,
                            productInfo,
                            reason,
                            true,
                            screenId,
                            source,
                            placement
                        )
                        this@SubscriptionDialogFragment.onCloseCallback?.invoke()
                        dialog?.dismiss()
                    }

                    is PurchaseError -> {
                        dialog?.setOnKeyListener(null)
                        PurchaseEvents.logPurchaseResult(
                            result.code,
                            productInfo,
                            reason,
                            true,
                            screenId,
                            source,
                            placement
                        )
                    }

                    is PurchaseCancelled -> {
                        dialog?.setOnKeyListener(null)
                        PurchaseEvents.logPurchaseResult(
                            result.code,
                            productInfo,
                            reason,
                            true,
                            screenId,
                            source,
                            placement
                        )
                        BillingFailure(result.code)
                    }
                    else -> {

                    }
                }
            } catch (e: Exception) {
                dialog?.setOnKeyListener(null)
                PurchaseEvents.logPurchaseResult(
                    6,
                    productInfo,
                    reason,
                    true,
                    screenId,
                    source,
                    placement
                )
                Timber.e(e)
            }
        }
    }

    val contentLoader = SubscriptionLoader()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = PrismaApplication.getAppComponent(requireActivity())
        val billingManager = component.getTimer()
        // Dagger's check throws a NullPointerException here if the component returned null, so the
        // failure shows in onCreate rather than at the first use of the lateinit field.
        Preconditions.checkNotNullFromProvides(billingManager)
        billing = billingManager
        val service = component.getSubscriptionService()
        Preconditions.checkNotNullFromProvides(service)
        subscriptionService = service
        val gateway = component.getPurchaseManager()
        Preconditions.checkNotNullFromProvides(gateway)
        skuListGateway = gateway
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    abstract fun onSkuListLoaded(skuList: List<ProductInfo?>)

    open fun onClose() {

    }

    abstract fun initViews()

    override fun onCancel(dialog: DialogInterface) {
        // Sends a close-tap event with an empty source to the destination list; it fires on
        // cancel, not on every dismissal.
        ObjectHolder(
            "purchase_close_tap",
            F_2.p("source", ""),
            DestinationNames.firebaseFacebookAmplitudeList
        ).sendAnalyticsEvent()
    }

    /**
     * Final so subclasses cannot change dismissal; it only delegates to DialogFragment.
     */
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object {
        const val RESULT_NONE = 0
    }
}
