/*
 * Shows a bottom-sheet paywall after an editor save and loads subscription prices for it. onCreate
 * takes the billing, subscription and product-list services from the application component and
 * reads optional paywall data from the arguments, so it must run before onViewCreated, which reads
 * those lateinit fields. onCreateView resolves every required child view into a binding or throws;
 * onViewCreated logs the paywall view, picks the yearly and monthly product IDs, and hands price
 * display and load failure to the subscription loader. The sheet starts non-cancelable and becomes
 * cancelable only through onPricesLoaded, while a failed load dismisses it.
 */
package app.paywall

import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.seltatia.experimentation.PaywallAfterSavingShownModel
import com.seltatia.widgets.progress.PrismaProgressView
import analytics.events.AppComponent
import analytics2.PurchaseEvents
import app.bottomsheet.CoroutineBottomSheetFragment
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.media.AppUtils
import kotlinx.coroutines.launch
import com.seltatia.PrismaApplication
import app.paywall3.BackKeyListener
import com.seltatia.subscription.LoadSubscriptionsDelegate as SubscriptionLoader
import app.subscription.AvailableSubscriptionsRepository
import app.subscription.BillingHolder
import app.subscription.ProductIdSource
import app.subscription.SubscriptionManager
import launcher.CoroutineLauncher
import onboarding.OnboardingModule
import androidx.viewbinding.ViewBindings

class PaywallAfterSavingFragment : CoroutineBottomSheetFragment() {

    companion object {

        const val DEFAULT_FLAGS = 0

    }

    /**
     * Attached in onViewCreated with the sheet's grandparent view, the bind callback of a
     * ThreeTierPriceBinder and a failure callback that dismisses the sheet; its load starts right
     * after attaching.
     */
    val popupController = SubscriptionLoader()

    /**
     * This and the next three fields are assigned in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settingsRepository: BillingHolder

    /**
     * Also used by PurchaseResultHandler to launch the purchase flow.
     */
    lateinit var subscriptionService: SubscriptionManager

    lateinit var subscriptionSkuListGateway: ProductIdSource

    lateinit var experiments: OnboardingModule

    /**
     * Set in onViewCreated to a fixed yearly ID; null before then.
     */
    var defaultYearlyProductId: String? = null

    /**
     * Non-null after onViewCreated: the discounted yearly ID when the available product list
     * contains it, otherwise the standard yearly ID.
     */
    var selectedYearlyProductId: String? = null

    var selectedMonthlyProductId: String? = null

    /**
     * Read from the "ARGS_PAYWALL_DATA" argument; stays null without arguments or without that
     * key, and then both plans fall back to the standard IDs.
     */
    var paywallData: PaywallAfterSavingShownModel? = null

    /**
     * Assigned only when onCreateView finds every required child view.
     */
    lateinit var binding: PaywallAfterSavingBinding

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the returned view is attached by the fragment manager, not
        // here.
        val view = inflater.inflate(2131493071, container, false)
        // Holds the ID of the view being looked up, so when a lookup returns null the exception
        // after the nest names that view; each level updates it before its own lookup.
        var id = 2131296545
        val crown = ViewBindings.findChildViewById(view, 2131296545) as AppCompatImageView?
        if (crown != null) {
            id = 2131296566
            val closeButton = ViewBindings.findChildViewById(view, 2131296566) as AppCompatImageView?
            if (closeButton != null) {
                id = 2131296916
                val topSaveText = ViewBindings.findChildViewById(view, 2131296916) as AppCompatTextView?
                if (topSaveText != null) {
                    id = 2131296917
                    val txtTitle = ViewBindings.findChildViewById(view, 2131296917) as AppCompatTextView?
                    if (txtTitle != null) {
                        id = 2131296921
                        val txtPaywallType = ViewBindings.findChildViewById(view, 2131296921) as AppCompatTextView?
                        if (txtPaywallType != null) {
                            id = 2131296935
                            val txtDescription = ViewBindings.findChildViewById(view, 2131296935) as AppCompatTextView?
                            if (txtDescription != null) {
                                id = 2131296978
                                val txtM3 = ViewBindings.findChildViewById(view, 2131296978) as AppCompatTextView?
                                if (txtM3 != null) {
                                    id = 2131296985
                                    val txtM1 = ViewBindings.findChildViewById(view, 2131296985) as AppCompatTextView?
                                    if (txtM1 != null) {
                                        id = 2131296986
                                        val txtM2 = ViewBindings.findChildViewById(view, 2131296986) as AppCompatTextView?
                                        if (txtM2 != null) {
                                            id = 2131296987
                                            val m3Price = ViewBindings.findChildViewById(view, 2131296987) as AppCompatTextView?
                                            if (m3Price != null) {
                                                id = 2131296988
                                                val txtA3Price = ViewBindings.findChildViewById(view, 2131296988) as AppCompatTextView?
                                                if (txtA3Price != null) {
                                                    id = 2131296989
                                                    val txtM3Price = ViewBindings.findChildViewById(view, 2131296989) as AppCompatTextView?
                                                    if (txtM3Price != null) {
                                                        id = 2131297113
                                                        val viewLoading = ViewBindings.findChildViewById(view, 2131297113) as PrismaProgressView?
                                                        if (viewLoading != null) {
                                                            id = 2131297159
                                                            val backgroundView = ViewBindings.findChildViewById<View>(view, 2131297159)
                                                            if (backgroundView != null) {
                                                                id = 2131297197
                                                                val saveBadge = ViewBindings.findChildViewById(view, 2131297197) as LinearLayout?
                                                                if (saveBadge != null) {
                                                                    // The inflated view must be a ConstraintLayout,
                                                                    // otherwise this cast throws ClassCastException.
                                                                    val root = view as ConstraintLayout
                                                                    // Unlike the other lookups, id is set for this one
                                                                    // only after it fails, below.
                                                                    val linearLayout = ViewBindings.findChildViewById(view, 2131297215) as ConstraintLayout?
                                                                    if (linearLayout != null) {
                                                                        this.binding = PaywallAfterSavingBinding(
                                                                            root,
                                                                            crown,
                                                                            closeButton,
                                                                            topSaveText,
                                                                            txtTitle,
                                                                            txtPaywallType,
                                                                            txtDescription,
                                                                            txtM3,
                                                                            txtM1,
                                                                            txtM2,
                                                                            m3Price,
                                                                            txtA3Price,
                                                                            txtM3Price,
                                                                            viewLoading,
                                                                            backgroundView,
                                                                            saveBadge,
                                                                            root,
                                                                            linearLayout
                                                                        )
                                                                        return root
                                                                    }
                                                                    // Reached only when the last lookup returned null,
                                                                    // so the error message names that view.
                                                                    id = 2131297215
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returned null; getResourceName turns id into its full
        // "package:type/entry" name for the message.
        val resourceName = view.resources.getResourceName(id)
        // No binding is assigned on this path, so the fragment gets no view.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.isSelected = true

        binding.closeButton.setOnClickListener { dismiss() }
        // Skipped when the fragment has no dialog; PurchaseResultHandler installs the same
        // listener again before buying.
        dialog?.setOnKeyListener(BackKeyListener(3))
        // Back presses and outside taps do not close the sheet until onPricesLoaded sets this back
        // to true; the close button still dismisses it.
        isCancelable = false
        val source = "editor_save"
        val authSource = "popup"
        PurchaseEvents.logPurchaseViewWithDefaults(
            source,
            authSource,
            null,
            12,
        )
        // Stored as the default yearly product; the selected yearly ID below does not depend on
        // it.
        val defaultYearlyProductId = "prisma.a10.year"
        experiments.getFeatures().javaClass
        this.defaultYearlyProductId = defaultYearlyProductId

        // Discounted products are only used when they are in the available SKU list.
        val paywallData = paywallData
        val discountedYearlyProductId = paywallData?.discountYearlyProductID
        // Example: discountYearlyProductID "x" present in the available productIds gives "x"; "x"
        // absent, or no paywall data, gives null, which the next step replaces with the standard
        // yearly ID.
        var selectedYearlyProductId: String? = if (discountedYearlyProductId != null) {
            // Casting the injected ProductIdSource throws ClassCastException unless it is an
            // AvailableSubscriptionsRepository.
            if (!(subscriptionSkuListGateway as AvailableSubscriptionsRepository).productIds.contains(discountedYearlyProductId)) {
                null
            } else {
                discountedYearlyProductId
            }
        } else {
            null
        }
        if (selectedYearlyProductId == null) {
            selectedYearlyProductId = "prisma.subscription.year"
        }
        this.selectedYearlyProductId = selectedYearlyProductId

        val discountedMonthlyProductId = paywallData?.discountMonthlyProductID
        // Same rule as the yearly plan: the discounted monthly ID is kept only if the available
        // list contains it, else the standard monthly ID is used.
        var selectedMonthlyProductId: String? = if (discountedMonthlyProductId != null) {
            if (!(subscriptionSkuListGateway as AvailableSubscriptionsRepository).productIds.contains(discountedMonthlyProductId)) {
                null
            } else {
                discountedMonthlyProductId
            }
        } else {
            null
        }
        if (selectedMonthlyProductId == null) {
            selectedMonthlyProductId = "prisma.subscription.month"
        }
        this.selectedMonthlyProductId = selectedMonthlyProductId

        // Requires the view to have a parent and a grandparent that is a ViewGroup; a null parent
        // throws NullPointerException and another type throws ClassCastException.
        val viewGroup = view.parent.parent as ViewGroup
        val priceBinder = ThreeTierPriceBinder(this)
        // On a failed load the loader calls this, which dismisses the sheet.
        val actionWrapper = { onLoadFailed() }
        popupController.attach(this, viewGroup, this, priceBinder::bind, actionWrapper)
        // Called after attach, which supplied the callbacks for its results.
        popupController.loadSubscriptions()
    }

    /**
     * Plays the save badge entrance: the text scales with an animator from resources and the
     * container stretches horizontally from 0 to 1 over 200 ms, each view shown when its animator
     * starts. The sequence runs in the fragment's coroutine scope, starting the text at 150 ms and
     * the container at 400 ms, so the container finishes at 600 ms.
     */
    fun startSaveAnimation() {
        val topSaveText = binding.topSaveText
        val animator = AnimatorInflater.loadAnimator(topSaveText.context, com.seltatia.R.animator.save_badge_scale)
        animator.setTarget(topSaveText)
        animator.addListener(ShowOnStartListener(topSaveText))
        val animator2 = ObjectAnimator.ofFloat(binding.saveContainer, "scaleX", 0f, 1f)
        animator2.addListener(ShowOnStartListener(binding.saveContainer))
        animator2.duration = 200
        launch { StartSaveAnimationSequence(animator, animator2).run() }
    }

    /** Marks the tapped plan card as chosen; continue buys the chosen plan. */
    fun selectPlan(yearly: Boolean) {
        // The two flags are always opposite, so exactly one card is in the selected state.
        binding.vgTopSubscription.isSelected = yearly
        binding.vgBottomSubscription.isSelected = !yearly
    }

    /** Prices are on screen: the sheet may now be closed by back or an outside tap. */
    fun onPricesLoaded() {
        isCancelable = true
    }

    /** The prices could not be loaded: the sheet closes. */
    fun onLoadFailed() {
        // Passed to the subscription loader as its failure callback in onViewCreated.
        dismiss()
    }

    /** Makes the animated view visible when its animation starts. */
    class ShowOnStartListener(private val target: View) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            AppUtils.showView(target)
        }
    }

    /**
     * Builds the dependencies that onViewCreated and PurchaseResultHandler read.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context.
        val context = requireContext()
        val component: AppComponent = PrismaApplication.getAppComponent(context)
        settingsRepository = component.getTimer()
        subscriptionService = component.getSubscriptionService()
        subscriptionSkuListGateway = component.getPurchaseManager()
        component.getMoshi()
        // Takes subscriptionService, so its assignment above must come first.
        experiments = OnboardingModule(component.preferenceCache(), component.createRemoteConfig(), subscriptionService)
        val args = arguments
        // Null when there are no arguments or the key is absent.
        paywallData = args?.getParcelable("ARGS_PAYWALL_DATA")
    }

}
