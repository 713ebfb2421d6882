/*
 * Non-cancelable bottom sheet that offers a discounted yearly subscription in place of a fixed
 * yearly product. onCreate injects dependencies and reads optional paywall data from the
 * arguments. onViewCreated then logs the view, picks both product IDs and hands PriceBinder.bind
 * to the subscription loader, which loads and shows the prices. The IDs must be assigned before
 * loadSubscriptions, because YearlyProductsQuery and PriceBinder read these lateinit fields and
 * would throw if they were unset.
 */
package app.paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bottomsheet.CoroutineBottomSheetFragment
import app.onboarding.binding.SavePopUpBinding
import com.seltatia.subscription.LoadSubscriptionsDelegate as SubscriptionLoader
import app.subscription.AvailableSubscriptionsRepository
import app.subscription.BillingHolder
import app.subscription.ProductIdSource
import app.subscription.SubscriptionManager
import analytics2.PurchaseEvents
import com.seltatia.PrismaApplication
import com.seltatia.experimentation.PaywallAfterSavingShownModel
import javax.inject.Inject
import onboarding.OnboardingModule

class SavePopUpBottomSheet : CoroutineBottomSheetFragment() {

    lateinit var binding: SavePopUpBinding
    lateinit var oldYearlyProductId: String
    lateinit var newYearlyProductId: String
    @Inject
    lateinit var billing: BillingHolder
    @Inject
    lateinit var subscriptionService: SubscriptionManager
    @Inject
    lateinit var subscriptionSkuListGateway: ProductIdSource
    val layoutLoader = SubscriptionLoader()
    @Inject
    lateinit var experiments: OnboardingModule
    /**
     * This is null when there are no arguments or they lack the parcelable; the fallback yearly ID
     * is then used.
     */
    var paywallData: PaywallAfterSavingShownModel? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        SavePopUpBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvDecline.setOnClickListener {
            dismiss()
        }
        // With cancelable set to false, back presses and outside taps do not close the sheet.
        setCancelable(false)
        PurchaseEvents.logPurchaseViewWithDefaults(
            "savePopUp",
            "bottomsheet_2"
        )
        experiments.getFeatures()
        // The new ID falls back to the standard yearly ID when paywallData is null, has no
        // discount ID, or that ID is not listed. The cast requires the injected ProductIdSource to
        // be an AvailableSubscriptionsRepository; any other type throws ClassCastException.
        oldYearlyProductId = "prisma.a10.year"
        // the discounted product is only used when it is in the available subscription list
        newYearlyProductId = paywallData?.discountYearlyProductID?.let { id ->
            id.takeIf { (subscriptionSkuListGateway as AvailableSubscriptionsRepository).productIds.contains(it) }
        } ?: "prisma.subscription.year"
        layoutLoader.attach(
            this,
            view.parent.parent as ViewGroup,
            this,
            loadPrices = PriceBinder(this@SavePopUpBottomSheet)::bind,
            onLoadFailed = ::onLoadFailed
        )
        layoutLoader.loadSubscriptions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerSavePopUpComponent.builder()
            .appComponent(PrismaApplication.getAppComponent(requireContext()))
            .build()
            .inject(this)
        paywallData = arguments?.getParcelable("ARGS_PAYWALL_DATA")
    }
}
