/*
 * A non-cancelable bottom sheet that sets a discounted yearly subscription against the regular
 * yearly one. onCreate takes the billing, subscription and product-id dependencies from the app
 * component and reads the paywall data argument. onViewCreated then picks the two product ids and
 * attaches a subscription loader whose callback runs loadProducts. loadProducts queries both
 * products on the IO dispatcher, fills in the prices and the discount percentage, makes the
 * content visible and expands the sheet, or logs the failure and dismisses the sheet.
 */
package app.paywall

import analytics2.PurchaseEvents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.subscription.BillingClientManager
import app.subscription.BillingHolder
import app.subscription.ProductIdSource as ProductIdRepository
import app.subscription.ProductIdSource
import app.subscription.SubscriptionManager
import app.bottomsheet.CoroutineBottomSheetFragment
import clicks.PurchaseClickListener
import com.seltatia.ext.ViewExtensions as d_2
import com.seltatia.R
import com.seltatia.experimentation.PaywallAfterSavingShownModel
import app.paywall.PaywallAfterSavingBinding
import di.DaggerPaywallComponent
import di.appComponentOf
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger2
import onboarding.OnboardingModule
import com.seltatia.subscription.LoadSubscriptionsDelegate as SubscriptionLoader
import app.subscription.SubscriptionUtils

internal class PaywallAfterSavingSheet : CoroutineBottomSheetFragment() {

	private lateinit var binding: PaywallAfterSavingBinding

	@Inject
	internal lateinit var billing: BillingHolder

	@Inject
	internal lateinit var subscriptionService: SubscriptionManager

	@Inject
	internal lateinit var subscriptionSkuListGateway: ProductIdSource

	@Inject
	internal lateinit var experiments: OnboardingModule

	private val paywallController = SubscriptionLoader()

	private lateinit var oldYearlyProductId: String

	private lateinit var newYearlyProductId: String

	/**
	 * Set in onCreate, which runs before onViewCreated reads it; it stays null without the
	 * argument, and then the fallback product id is used.
	 */
	private var paywallData: PaywallAfterSavingShownModel? = null

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {
		binding = PaywallAfterSavingBinding.inflate(inflater, container, false)

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.closeButton.setOnClickListener { dismiss() }

		// With cancelling disabled, the sheet closes through dismiss() calls such as the close
		// button and onClose.
		isCancelable = false

		PurchaseEvents.logPurchaseViewWithDefaults("savePopUp", "bottomsheet_1")

		experiments.currentConfig()
		oldYearlyProductId = "prisma.a10.year"

		// Falls back to the regular yearly product when the discount product is missing or unknown
		newYearlyProductId = paywallData
				?.discountYearlyProductID
				?.takeIf { productId ->
					productId in (subscriptionSkuListGateway as ProductIdRepository).productIds
				} ?: "prisma.subscription.year"

		// Two levels above the sheet's content view; the cast throws if that view is not a
		// ViewGroup.
		val root = view.parent.parent
		// On each call, the result callback builds a fresh loadProducts lambda and invokes it at
		// once; ::onClose is passed as the close action.
		paywallController.attach(
				this,
				root as ViewGroup,
				this,
				functions.ResultCallback { loadProducts()() },
				::onClose
		)

		// Starts after attach, so the controller already has the callback that loads the products.
		paywallController.loadSubscriptions()
	}

	/**
	 * Returns a suspend lambda rather than suspending itself; the query runs on the IO dispatcher,
	 * and only the steps after it are inside runCatching.
	 */
	private fun loadProducts(): suspend () -> Unit = {
		val skus = withContext(Dispatchers.IO) {
			(billing as BillingClientManager).querySubscriptions(
					skus = listOf(
							oldYearlyProductId,
							newYearlyProductId
					)
			)
		}
		runCatching {

			// An exception here or in the view updates below goes to onFailure, which logs it and
			// closes the sheet.
			val oldProdInfo = SubscriptionUtils.findProduct(
					oldYearlyProductId,
					skus
			)
			val newProdInfo = SubscriptionUtils.findProduct(
					newYearlyProductId,
					skus
			)

			binding.tvDefaultYearlyPrice.text = SubscriptionUtils.formatPrice(oldProdInfo.formattedPrice)

			binding.tvSelectedYearlyPrice.text = SubscriptionUtils.formatPrice(newProdInfo.formattedPrice)

			val oldPriceMicros = oldProdInfo.priceAmountMicros
			// The discount is how far the new price falls below the old one, truncated to a whole
			// percent: old 10,000,000 micros and new 6,990,000 give 1 - 0.699 = 0.301, shown as
			// "30%".
			binding.tvDiscount.text = getString(
					R.string.paywall_after_saving_discount_title,
					((1 - newProdInfo.priceAmountMicros.toFloat() / oldPriceMicros) * 100).toInt().toString() + "%"
			)

			// A tap anywhere on the sheet starts the purchase of the discounted product.
			binding.root.setOnClickListener(PurchaseClickListener(this, 10, newProdInfo))

			// The progress view is swapped for the content only after both prices and the discount
			// are set.
			d_2.makeGone(binding.vProgress)
			d_2.makeVisible(binding.tvDiscount)
			d_2.makeVisible(binding.tvSubtitle)
			d_2.makeVisible(binding.vgTopSubscription)
			d_2.makeVisible(binding.root)
			d_2.makeVisible(binding.closeButton)

			expandBottomSheet()
		}.onFailure {

			Logger2.e(it)

			onClose()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		/**
		 * Dagger inject
		 */
		appComponentOf(requireContext()).let { billing = it.timer; subscriptionService = it.subscriptionService; subscriptionSkuListGateway = it.purchaseManager }

		paywallData = arguments?.getParcelable("ARGS_PAYWALL_DATA")
	}

	private fun onClose() {
		dismiss()
	}
}
