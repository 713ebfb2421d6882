/*
 * Runs an onboarding paywall as a dialog fragment that lets the user through as soon as they are
 * premium. onCreate takes its services from the application component, onCreateView binds the
 * required views, and onViewCreated sets a background, attaches the loading controller and starts
 * a coroutine that refreshes the subscription. A premium user is closed out at once; the others
 * get the onboarding texts through launchUpdate. Every exit (back press, premium check, finished
 * dialogs, the loader's close action) goes through finishOnboarding, which runs onCloseCallback
 * and dismisses. The coroutine scope lives from construction to onDestroy.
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
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import app.coroutine.cancelScope
import app.coroutine.createDefaultScope
import launcher.CoroutineLauncher
import functions.ResultCallback
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import app.media.AppUtils
import com.seltatia.PrismaApplication
import app.signin.ActionFactory
import app.signin.AppActions
import app.onboarding.binding.ItemHolder
import app.purchase.ProductInfo
import com.seltatia.subscription.LoadSubscriptionsDelegate as SubscriptionLoader
import app.signin.AuthGateway
import app.subscription.BillingHolder
import app.subscription.ProductIdSource
import app.subscription.SubscriptionManager
import com.seltatia.R
import com.seltatia.onboarding.ui.OnboardingTextDto
import com.seltatia.widgets.progress.PrismaProgressView
import kotlin.coroutines.CoroutineContext
import onboarding.OnboardingModule
import androidx.viewbinding.ViewBindings

/**
 * As a CoroutineScope, the launch calls made on this fragment run in scope's context and stop when
 * onDestroy cancels it.
 */
class OnboardingFragment2 : DialogFragment(), CoroutineScope {

    /**
     * Created with the fragment and cancelled through cancelScope in onDestroy.
     */
    val scope = createDefaultScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Run by finishOnboarding and by onCancel; a null value simply skips the call.
     */
    @JvmField
    var onCloseCallback: (() -> Unit)? = null
    @JvmField
    var onCompleteCallback: (() -> Unit)? = null
    /**
     * Assigned only in onCreateView, so onViewCreated and onResume rely on the view having been
     * created first.
     */
    lateinit var binding: ItemHolder
    /**
     * These services are assigned in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var subscriptionService: SubscriptionManager
    lateinit var billingService: ProductIdSource
    lateinit var preferences: BillingHolder
    lateinit var authGateway: AuthGateway
    lateinit var experiments: OnboardingModule
    /**
     * Read by getOnboardingId and the cancel dialog; it has to be assigned before either of them
     * runs.
     */
    lateinit var onboardingData: OnboardingTextDto
    /** The products loaded from billing (see BindPriceLambda); the offer after a failed purchase is looked up here. */
    var skuList: List<ProductInfo> = emptyList()
    /**
     * Filled from the ARG_SOURCE argument in onCreate; it is empty when that argument is absent.
     */
    @JvmField
    var source: String = ""
    @JvmField
    val loadingController = SubscriptionLoader()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the view itself and the dialog adds
        // it.
        val view = inflater.inflate(R.layout.fragment_onboarding_3, container, false)
        // Every child view is required; the first one that is missing is reported by its resource name.
        var id = 2131296538
        val imageBackground = ViewBindings.findChildViewById(view, 2131296538) as ImageView?
        if (imageBackground != null) {
            id = 2131296918
            val textTitle = ViewBindings.findChildViewById(view, 2131296918) as TextView?
            if (textTitle != null) {
                id = 2131296928
                val textItem1 = ViewBindings.findChildViewById(view, 2131296928) as TextView?
                if (textItem1 != null) {
                    id = 2131296929
                    val textItem2 = ViewBindings.findChildViewById(view, 2131296929) as TextView?
                    if (textItem2 != null) {
                        id = 2131296930
                        val textItem3 = ViewBindings.findChildViewById(view, 2131296930) as TextView?
                        if (textItem3 != null) {
                            id = 2131296985
                            val textSubtitle = ViewBindings.findChildViewById(view, 2131296985) as TextView?
                            if (textSubtitle != null) {
                                id = 2131297024
                                val imageIcon = ViewBindings.findChildViewById(view, 2131297024) as AppCompatImageView?
                                if (imageIcon != null) {
                                    id = 2131297026
                                    val contentLayout = ViewBindings.findChildViewById(view, 2131297026) as LinearLayout?
                                    if (contentLayout != null) {
                                        id = 2131297058
                                        val dividerView = ViewBindings.findChildViewById<View>(view, 2131297058)
                                        if (dividerView != null) {
                                            id = 2131297092
                                            val vLogin = ViewBindings.findChildViewById(view, 2131297092) as TextView?
                                            if (vLogin != null) {
                                                id = 2131297113
                                                val progressView =
                                                    ViewBindings.findChildViewById(view, 2131297113) as PrismaProgressView?
                                                if (progressView != null) {
                                                    // The layout's root must be a FrameLayout, otherwise
                                                    // this cast throws ClassCastException.
                                                    val root = view as FrameLayout
                                                    binding = ItemHolder(
                                                        root, imageBackground, textTitle, textItem1, textItem2,
                                                        textItem3, textSubtitle, imageIcon, contentLayout,
                                                        dividerView, vLogin, progressView, root, 1
                                                    )
                                                    return root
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
        // id still holds the last id that was looked up, which is the first view that could not be
        // found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the fragment's coroutines after super.onDestroy, so nothing started by launch
        // outlives the fragment.
        cancelScope(this)
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so the login link hides once the user has signed in.
        AppUtils.setVisible(binding.vLogin, !authGateway.isLoggedIn())
        // A user who is premium by the time the screen resumes leaves onboarding straight away.
        if (subscriptionService.isPremium()) {
            finishOnboarding()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val assets = requireContext().assets
        // The file names are sorted and the seventh one (index 6) is used. If the folder lists
        // fewer than seven files, or nothing at all, the layout's own background stays.
        val backgrounds = (assets.list("onboarding_background") ?: emptyArray())
            .sorted()
        backgrounds.getOrNull(6)?.let { name ->
            val drawable = assets.open("onboarding_background/$name").use { Drawable.createFromStream(it, null) }
            binding.background.setImageDrawable(drawable)
        }
        // The fragment serves as both owner and coroutine scope; the second callback lets the
        // loader end onboarding.
        loadingController.attach(
            this,
            requireView() as ViewGroup,
            this,
            // Runs when the texts are filled in: the products are loaded and the price and buy button bound.
            { BindPriceLambda() },
            { finishOnboarding() }
        )
        // A refresh failure is logged; a premium user is let through at once, the others get the
        // texts for their trial state.
        launch {
            try {
                subscriptionService.refreshSubscription()
            } catch (th: Throwable) {
                Timber.e(th)
            }
            // Runs whether or not the refresh failed, using whatever state the service holds now.
            if (subscriptionService.isPremium()) {
                finishOnboarding()
            } else {
                launchUpdate(this@OnboardingFragment2)
            }
        }
    }

    /**
     * An id of -1 means there is none and gives null; for example, an id of 42 gives "42".
     */
    fun getOnboardingId(): String? {
        return onboardingData.id.takeIf { (it != -1) }?.toString()
    }

    /**
     * Reports the service's trial-used flag.
     */
    fun isSubscribed(): Boolean {
        return subscriptionService.isTrialUsed()
    }

    /** The screen id that purchase results are logged with: the onboarding text's id. */
    fun screenName(): String? = getOnboardingId()

    /**
     * The callback runs before dismiss, so the listener is told before the dialog goes away.
     */
    fun finishOnboarding() {
        onCloseCallback?.invoke()
        dismiss()
    }


    /**
     * true shows the subscription dialog for the paywall's product id; false shows the cancel
     * dialog with the onboarding subscription text, or "" when that is null. Both dialogs live in
     * the child fragment manager and end onboarding when they finish.
     */
    fun showSubscriptionDialog(showUpgrade: Boolean) {
        when (showUpgrade) {
            true -> {
                AppActions(15).showSubscriptionDialog(
                    childFragmentManager,
                    experiments.getPaywall().getPaywallDependency().productId,
                    { finishOnboarding() }
                )
            }

            false -> {
                ActionFactory(0).showSubscriptionCancelDialog(
                    childFragmentManager,
                    onboardingData.subscription?: "",
                    { finishOnboarding() }
                )
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The dialog is already closing on cancel, so only the listener needs to be notified here.
        onCloseCallback?.invoke()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is enabled and tied to this fragment's lifecycle, so while the fragment
        // lives, back always ends onboarding instead of the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishOnboarding()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = PrismaApplication.getAppComponent(requireContext())
        subscriptionService = component.getSubscriptionService()
        billingService = component.getPurchaseManager()
        preferences = component.getTimer()
        authGateway = component.provideAuthGateway()
        // The onboarding module combines the preference cache, the remote config and the
        // subscription service.
        experiments = OnboardingModule(component.createPreferenceCache(), component.provideRemoteConfig(), subscriptionService)
        // Gives "" both when there are no arguments and when the key is missing.
        source = arguments?.getString("ARG_SOURCE", "") ?: ""
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** Leaves the loading state: the dialog becomes cancelable and the content, close and login views show. */
        @JvmStatic
        fun showContent(fragment: OnboardingFragment2) {
            CoroutineLauncher.launch(fragment, null, ProgressHideCoroutine(fragment, null), 1)
        }

        @JvmStatic
        fun launchUpdate(fragment: OnboardingFragment2) {
            // Called from onViewCreated for non-premium users and runs OnboardingTextCoroutine on
            // this fragment through the launcher.
            CoroutineLauncher.launch(fragment, null, OnboardingTextCoroutine(fragment, null), 1)
        }
    }
}
