/*
 * Shows onboarding as a dialog that stays behind a progress view until showContent reveals the
 * content, close and login views. onCreate pulls services from the application component, and
 * onCreateView builds the view holder. onViewCreated then picks a background from remote config,
 * attaches the subscription loader, and starts initialization and a subscription refresh. Closing
 * goes through dismissWithCallback, which fires onCloseCallback before dismissing, and a premium
 * user is dismissed on resume and after the refresh.
 */
package app.onboarding2

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBindings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.onboarding.ui.OnboardingTextDto
import com.seltatia.widgets.progress.PrismaProgressView
import com.squareup.moshi.Moshi
import app.onboarding.binding.ItemHolder
import onboarding.OnboardingModule
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.signin.ActionFactory
import app.signin.AppActions
import app.purchase.ProductInfo
import com.seltatia.subscription.LoadSubscriptionsDelegate as SubscriptionLoader
import app.signin.AuthGateway
import app.subscription.BillingHolder
import app.subscription.ProductIdSource
import app.subscription.PurchaseSource
import app.subscription.SubscriptionManager
import app.media.AppUtils
import functions.ResultCallback

class OnboardingFragment : DialogFragment(), CoroutineScope {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Leaves the loading state: the dialog becomes cancelable again and the progress view
         * gives way to content, close and login. It reads binding, so onCreateView must have run,
         * and it must run on the main thread.
         */
        fun showContent(fragment: OnboardingFragment) {
            val binding = fragment.binding

            fragment.dialog?.setCancelable(true)

            AppUtils.setGone(binding.vProgress)

            AppUtils.showView(binding.vContentContainer)
            AppUtils.showView(binding.vClose)
            AppUtils.showView(binding.vLogin)
        }
    }


    /**
     * Main-dispatcher scope behind coroutineContext; cancelling it in onDestroy stops the
     * coroutines launched through this fragment.
     */
    val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemHolder

    /**
     * Assigned in onCreate from the application component, as are subscriptionSkuListGateway,
     * billing, moshi, authGateway and experiments.
     */
    lateinit var subscriptionService: SubscriptionManager

    lateinit var subscriptionSkuListGateway: ProductIdSource

    lateinit var billing: BillingHolder

    lateinit var moshi: Moshi

    lateinit var authGateway: AuthGateway

    lateinit var defaultOnboardingText: OnboardingTextDto

    lateinit var onboardingData: OnboardingTextDto

    /**
     * Set in onViewCreated; null when the remote JSON fails to parse or decodes to nothing.
     */
    var remoteOnboardingText: OnboardingTextDto? = null

    lateinit var experiments: OnboardingModule

    @JvmField
    var onContinueCallback: (() -> Unit)? = null
    /**
     * Invoked by dismissWithCallback and onCancel, so the host hears of a close before the dialog
     * goes away.
     */
    @JvmField
    var onCloseCallback: (() -> Unit)? = null

    val viewHelper = SubscriptionLoader()

    /**
     * Comes from the ARG_SOURCE argument in onCreate; empty when the argument is absent or null.
     */
    var source = ""

    var skuList: List<ProductInfo> = emptyList()

    /**
     * Looks the required children up one by one and wraps them in ItemHolder. The first null
     * lookup skips the rest of the chain and falls through to the throw at the end.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.onboarding_fragment, container, false)
        // id of the view looked up last, reported when it is missing
        var id = R.id.background
        val imageView = ViewBindings.findChildViewById<ImageView>(rootView, id)
        if (imageView != null) {
            id = R.id.description
            val textView = ViewBindings.findChildViewById<TextView>(rootView, id)
            if (textView != null) {
                id = R.id.title1
                val textView2 = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (textView2 != null) {
                    id = R.id.title2
                    val textView3 = ViewBindings.findChildViewById<TextView>(rootView, id)
                    if (textView3 != null) {
                        id = R.id.title3
                        val textView4 = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (textView4 != null) {
                            id = R.id.button
                            val textView5 = ViewBindings.findChildViewById<TextView>(rootView, id)
                            if (textView5 != null) {
                                id = R.id.close
                                val imageView2 = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id)
                                if (imageView2 != null) {
                                    id = R.id.content_container
                                    val linearLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                    if (linearLayout != null) {
                                        id = R.id.gradient
                                        val findViewById = ViewBindings.findChildViewById<View>(rootView, id)
                                        if (findViewById != null) {
                                            id = R.id.login
                                            val textView6 = ViewBindings.findChildViewById<TextView>(rootView, id)
                                            if (textView6 != null) {
                                                id = R.id.progress
                                                val prismaProgressView = ViewBindings.findChildViewById<PrismaProgressView>(rootView, id)
                                                if (prismaProgressView != null) {
                                                    // The root is passed twice, once as the holder's
                                                    // root and once as one of its views; a layout whose
                                                    // root is not a FrameLayout fails this cast.
                                                    val rootView2 = rootView as FrameLayout
                                                    val itemHolder = ItemHolder(rootView2, imageView, textView, textView2, textView3, textView4, textView5, imageView2, linearLayout, findViewById, textView6, prismaProgressView, rootView2, 0)
                                                    binding = itemHolder
                                                    return rootView2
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
        // Reached only after a null lookup, with id still naming that view: if title2 is absent,
        // the chain stops with id set to R.id.title2.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    override fun onResume() {
        super.onResume()

        // The login view shows only to a signed-out user and is re-checked on each resume.
        AppUtils.setVisible(binding.vLogin, !authGateway.isLoggedIn())

        if (subscriptionService.isPremium()) {
            dismissWithCallback()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val json = FirebaseRemoteConfig.getInstance().getString("onboarding_paywall_text_android")
        // A parse error becomes null, so malformed remote text leads to the default background
        // instead of a crash.
        val onboardingText = try {
            moshi.adapter(OnboardingTextDto::class.java).fromJson(json.orEmpty())
        } catch (th: Throwable) {
            null
        }
        remoteOnboardingText = onboardingText

        // -1 stands for no remote image; after the 1-based shift it becomes -2 and falls back to
        // index 0.
        val background = onboardingText?.imageId ?: -1

        val assets = requireContext().assets

        val files = assets.list("onboarding_background")?.sortedArray()?.asList() ?: emptyList()

        // imageId is 1-based; anything out of range falls back to the first background
        var actualBackground = background - 1

        // With four files, imageId 4 gives index 3 and is kept, while imageId 5 gives 4, past
        // lastIndex 3, and resets to 0.
        if (actualBackground < 0 || actualBackground > files.lastIndex) {
            actualBackground = 0
        }

        val drawable = assets.open("onboarding_background/" + files[actualBackground]).use {
            Drawable.createFromStream(it, null)
        }

        binding.background.setImageDrawable(drawable)

        val dialogParent = requireView() as ViewGroup

        val loadCallback = ResultCallback {
            PriceTextUpdater(this).run()
        }

        val closeCallback = {
            dismissWithCallback()
        }

        // The load callback fetches the products and leaves the loading state. The close callback
        // dismisses onboarding when loading fails for good.
        viewHelper.attach(this, dialogParent, this, loadCallback::invoke, closeCallback)
        // Initialization and the refresh below are separate coroutines on the main scope, so
        // neither waits for the other.
        launch { OnboardingInitializer(this@OnboardingFragment).run() }

        launch {
            try {
                // A refresh failure is only logged; the premium check below still runs on whatever
                // state the service holds.
                subscriptionService.refreshSubscription()
            } catch (th: Throwable) {
                Timber.e(th)
            }

            withContext(Dispatchers.Main) {
                if (subscriptionService.isPremium()) {
                    dismissWithCallback()
                }
            }
        }
    }

    /**
     * Shared exit for close, back press, premium detection and the paywall dialogs: the close
     * callback fires first, then the dialog is dismissed.
     */
    fun dismissWithCallback() {
        onCloseCallback?.invoke()
        dismiss()
    }

    fun onClose() = dismissWithCallback()

    fun showContent() = showContent(this)

    fun onBuyClick(productInfo: ProductInfo) {
        // The purchase runs on this fragment's scope, so destroying the fragment cancels it
        // mid-flow.
        launch { NativePurchaseFlow(this@OnboardingFragment, productInfo, PurchaseSource.DIRECT_PURCHASE).run() }
    }

    /**
     * true opens the subscription dialog for the experiment's paywall product. false opens the
     * cancel dialog for onboardingData's subscription, using an empty id when that is null. Both
     * dialogs get dismissWithCallback.
     */
    fun showPaywallDialog(isPaywall: Boolean) {
        if (isPaywall) {
            val parentFragmentManager = childFragmentManager

            val dismissCallback = {
                dismissWithCallback()
            }

            AppActions(15).showSubscriptionDialog(parentFragmentManager, experiments.getPaywall().getPaywallDependency().productId, dismissCallback)
        } else {
            val parentFragmentManager = childFragmentManager

            val subscription = onboardingData.subscription.orEmpty()

            val dismissCallback = {
                dismissWithCallback()
            }

            ActionFactory(0).showSubscriptionCancelDialog(parentFragmentManager, subscription, dismissCallback)
        }
    }

    /**
     * A cancelled dialog closes itself, so this only notifies the close callback and does not call
     * dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        onCloseCallback?.invoke()
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        val title = getString(R.string.settings_login)
        val description = getString(R.string.onboarding_text_description)
        val buttonText = getString(R.string.onboarding_text_button)
        defaultOnboardingText = OnboardingTextDto(-1, title, description, buttonText, -1, null, null, null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The handler is tied to this fragment's lifecycle and is dropped when the fragment is
        // destroyed. While it is active, back closes onboarding through dismissWithCallback.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismissWithCallback()
            }
        })
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Dependencies come from the application component
        val component = PrismaApplication.appComponent(requireContext())

        subscriptionService = component.getSubscriptionService()
        subscriptionSkuListGateway = component.getPurchaseManager()
        billing = component.getTimer()
        moshi = component.getMoshi()
        authGateway = component.provideAuthGateway()
        // experiments gets the same subscription service instance assigned just above.
        experiments = OnboardingModule(component.createPreferenceCache(), component.provideRemoteConfig(), subscriptionService)
        source = arguments?.getString("ARG_SOURCE", "").orEmpty()
    }
}
