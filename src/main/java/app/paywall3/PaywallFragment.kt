/*
 * Shows a subscription offer as a portrait-locked dialog fragment. onCreate reads the arguments
 * and injects the lateinit dependencies, which onViewCreated then uses to load the offer text,
 * draw the gradient and wire up the buttons. When a locked style is passed, a coroutine renders
 * that style onto the editor's preview image and animates the processing overlay away; without
 * one, the content is shown at once. onActivityCreated hands the view to the subscription loader,
 * which receives bindPrices as its billing callback. Coroutines share one MainScope, which is
 * cancelled in onDestroy.
 */
package app.paywall3

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import analytics2.PurchaseEvents
import app.beauty.BeautyManager
import app.beauty.EditorImageInfo
import app.coroutine.BeautyRenderer
import app.coroutine.PaywallComponentFactory
import com.seltatia.PrismaApplication
import app.editor.BeautyConfigProvider
import app.editor.actions.ExportCacheCleaner
import app.editor.actions.ImageQuality
import timber.log.Timber
import app.media.AppUtils
import app.onboarding.binding.FragmentPaywallBinding
import com.seltatia.subscription.LoadSubscriptionsDelegate as SubscriptionLoader
import app.signin.AuthGateway
import app.subscription.BillingHolder
import app.subscription.SubscriptionManager
import app.subscription.PurchaseSource
import app.purchase.ProductInfo
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.seltatia.R
import com.seltatia.beauty.pipeline.Pipeline
import com.seltatia.editor.domain.StyleSelection
import com.seltatia.onboarding.ui.OnboardingTextDto
import com.squareup.moshi.Moshi
import coroutine.context.ContextColors
import com.seltatia.ext.ViewExtensions
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own CoroutineScope by delegating to scope, so each bare launch below is cancelled
 * along with the fragment.
 */
class PaywallFragment : DialogFragment(), CoroutineScope {

    /**
     * MainScope runs on the main dispatcher with a SupervisorJob, so one failed child coroutine
     * does not cancel the others.
     */
    private val scope = MainScope()

    private val sessionController = SubscriptionLoader()

    lateinit var binding: FragmentPaywallBinding

    /**
     * These fields are filled by inject in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var subscriptionService: SubscriptionManager
    lateinit var authGateway: AuthGateway
    lateinit var settings: BillingHolder
    lateinit var moshi: Moshi
    lateinit var beauty: BeautyManager
    lateinit var editorFiles: ExportCacheCleaner
    lateinit var pipelineStateToBeautyConfigMapper: BeautyConfigProvider
    /**
     * Only the first entry's quality is read; an empty list falls back to ImageQuality.NORMAL.
     */
    lateinit var editorImageInfoProvider: MutableStateFlow<List<EditorImageInfo>>

    /**
     * Never null once onViewCreated has run, because a default replaces a failed parse.
     */
    var onboardingText: OnboardingTextDto? = null

    @JvmField var onProcessed: ((Any?, Any?) -> Any?)? = null
    @JvmField var onClose: (() -> Unit)? = null

    var source: String = ""

    /**
     * Non-null switches the fragment into style-preview mode, which changes the close button, the
     * analytics label and the layout path.
     */
    var lockedStyle: StyleSelection? = null

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Picks whichever close icon onViewCreated made visible, so listeners and showContent always
     * target the visible one.
     */
    val closeButton: ImageView
        get() = if (lockedStyle != null) binding.ivCircleClose else binding.ivClose
    /**
     * Analytics label sent with the purchase-view event: native_8 with a locked style, native_7
     * otherwise.
     */
    val nativeSource: String
        get() = if (lockedStyle != null) "native_8" else "native_7"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPaywallBinding.inflate(inflater, container, false)
        AppUtils.configureGroup(binding.root)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope, which stops any preview rendering or purchase coroutine still
        // running.
        cancel()
    }

    override fun onResume() {
        super.onResume()

        // Re-evaluated on every resume, so the login row disappears after returning signed in.
        AppUtils.setVisible(binding.vLogin, lockedStyle == null && !authGateway.isLoggedIn)
        // A user who became premium while the dialog was open gets it closed on resume.
        if (subscriptionService.isPremium()) {
            onClose?.invoke()
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any exception from the remote config read or the JSON parse becomes null and falls
        // through to the default below.
        onboardingText = try {
            moshi.adapter<OnboardingTextDto>(OnboardingTextDto::class.java).fromJson(
                FirebaseRemoteConfig.getInstance().getString("onboarding_paywall_text_android")
            )
        } catch (e: Exception) {
            null
        }

        if (onboardingText == null) {
            onboardingText = OnboardingTextDto(
                -1,
                getString(R.string.onboarding_paywall_title),
                getString(R.string.onboarding_text_continue),
                getString(R.string.onboarding_text_continue_gift),
                -1,
                null,
                null,
                "prisma.a10.year"
            )
        }

        // Four stops keep the gradient transparent down to about 26% of its height, blend to the
        // background colour by about 86% and stay solid to the bottom.
        ViewExtensions.setVerticalGradientBackground(
            binding.vSubscriptionGradient,
                    intArrayOf(
                        ContextColors.getColor(android.R.color.transparent, this@PaywallFragment),
                        ContextColors.getColor(android.R.color.transparent, this@PaywallFragment),
                        ContextColors.getColor(R.color.colorBackground, this@PaywallFragment),
                        ContextColors.getColor(R.color.colorBackground, this@PaywallFragment)
                    ),
                    floatArrayOf(0f, 0.2628f, 0.8618f, 1f)
        )

        // Exactly one of the two close icons is visible, matching what closeButton returns.
        AppUtils.setVisible(binding.ivClose, lockedStyle == null)
        AppUtils.setVisible(binding.ivCircleClose, lockedStyle != null)
        // The close button and login row use the same listener type, told apart by the second
        // argument.
        closeButton.setOnClickListener(PaywallClickListener(this, 0))

        binding.vLogin.setOnClickListener(PaywallClickListener(this, 1))

        PurchaseEvents.logPurchaseViewWithDefaults(source, nativeSource)

        binding.vPlanYearly.setOnClickListener(PlanToggleClickListener(binding, this, 0))
        binding.vRestore.setOnClickListener(PlanToggleClickListener(binding, this, 1))

        // The yearly card starts selected; onPurchaseClick reads this flag to choose the product.
        binding.vPlanYearly.setSelected(true)
        if (lockedStyle != null) {
            launch {
                AppUtils.showView(binding.vgProcessing)
                binding.processingView.show(false)

                // decodeFile returns null if the file is missing or cannot be decoded, in which
                // case fitToScreen is skipped and the preview is cleared.
                binding.preview.setImageBitmap(
                    BitmapFactory.decodeFile(
                        editorFiles.filesGateway.getFilesFile(
                            "editor",
                            "original_preview.jpg"
                        ).absolutePath
                    )
                        ?.let {
                            BeautyRenderer.fitToScreen(it, requireContext())
                        }
                )

                // The non-null assertion relies on the lockedStyle check just above this launch.
                val state = Pipeline.State(style = Pipeline.Style(lockedStyle!!.style))
                beauty.applyConfig(
                    pipelineStateToBeautyConfigMapper.createBeautyConfig(
                        state,
                        editorImageInfoProvider.value.firstOrNull()?.quality ?: ImageQuality.NORMAL
                    )
                )

                // Loading the texture runs on the Default dispatcher so the main thread stays free
                // while the processing view is shown.
                val loadedTexture = withContext(Dispatchers.Default) {
                    loadTexture()
                }

                // A texture that failed to load ends the paywall with a decode error toast rather
                // than showing a blank preview.
                if (loadedTexture == null) {
                    Toast.makeText(requireContext(), R.string.m_decode, Toast.LENGTH_SHORT).show()
                    dismiss()
                    return@launch
                }

                // A thrown exception is logged and treated like a null result, so both take the
                // same toast-and-dismiss path.
                val result = kotlin.runCatching {
                    beauty.requestPreset(loadedTexture.id)
                }.onFailure(Timber::e).getOrNull()

                if (result == null) {
                    Toast.makeText(requireContext(), R.string.m_decode, Toast.LENGTH_SHORT).show()
                    dismiss()
                    return@launch
                }

                // After the suspensions above, the scope may be cancelled or the fragment
                // detached, and touching binding or views then would fail.
                if (!isActive || !isAdded) {
                    return@launch
                }
                binding.ivBackground.setImageBitmap(result)
                val animatorSet = AnimatorSet()
                // Over 300 ms, the processing overlay slides up 300 px while fading out, the
                // preview fades out and the gradient fades in, all together.
                animatorSet.play(ObjectAnimator.ofFloat(binding.vgProcessing, "translationY", 0.0f, -300.0f)).with(
                    ObjectAnimator.ofFloat(binding.vgProcessing, "alpha", 1.0f, 0.0f)
                ).with(ObjectAnimator.ofFloat(binding.preview, "alpha", 1.0f, 0.0f)).with(
                    ObjectAnimator.ofFloat(binding.vSubscriptionGradient, "alpha", 0.0f, 1.0f)
                )

                animatorSet.addListener(ProcessingAnimatorListener(this@PaywallFragment, 0))
                animatorSet.setDuration(300)
                animatorSet.setInterpolator(DecelerateInterpolator(1.5f))
                animatorSet.start()
            }
        } else {
            // Without a locked style there is nothing to render, so every content view is shown
            // immediately.
            binding.vgProcessing.visibility = View.GONE

            AppUtils.showView(binding.ivBackground)
            AppUtils.showView(binding.vSubscriptionGradient)
            AppUtils.showView(binding.vContentContainer)
            AppUtils.showView(binding.vSubscriptionTitle)
            AppUtils.showView(binding.vProgress)
            AppUtils.showView(binding.vLogin)
        }
    }

    /** Buys the plan whose card is selected; the yearly card starts selected. */
    fun onPurchaseClick(yearly: ProductInfo, monthly: ProductInfo) {
        launch {
            // The product and the PurchaseSource follow whichever plan card is selected when the
            // purchase starts.
            if (binding.vPlanYearly.isSelected) purchaseFlow(yearly, PurchaseSource.ANNUAL)
            else purchaseFlow(monthly, PurchaseSource.MONTHLY)
        }
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        // Clears the global flag and passes -1 (SCREEN_ORIENTATION_UNSPECIFIED) to undo the
        // portrait lock set in onActivityCreated.
        isPaywallShowing = false
        activity?.setRequestedOrientation(-1)
    }

    override fun onCancel(dialogInterface: DialogInterface) {
        isPaywallShowing = false
        activity?.setRequestedOrientation(-1)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Held until onDismiss or onCancel resets the orientation.
        activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogSlideAnimation

        // The loader calls bindPrices once billing is ready; the alert callback closes the paywall
        // the same way a premium user would.
        val launchBillingFlow: suspend () -> Unit = { bindPrices() }
        val canceledBetaSubscribersAlert = { onClose?.invoke(); dismiss() }
        // requireView is valid here because onActivityCreated runs after onViewCreated; attach
        // must come before loadSubscriptions.
        sessionController.attach(
            this,
            requireView() as ViewGroup,
            this,
            launchBillingFlow,
            canceledBetaSubscribersAlert
        )
        sessionController.loadSubscriptions()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for SIGN_IN_REQUEST, the code SignInAlertAction starts sign-in
        // with, leads to billingReady.
        if (requestCode == SIGN_IN_REQUEST && resultCode == Activity.RESULT_OK) {
            launch { billingReady() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument and missing arguments both give an empty source.
        source = this.arguments?.getString(ARGS_SOURCE, "") ?: ""
        lockedStyle =
            this.arguments?.getParcelable<StyleSelection>(ARGS_LOCKED_STYLE)

        // Injection must happen here, before onViewCreated reads moshi, beauty and the other
        // lateinit fields.
        PaywallComponentFactory.builder()
            .appComponent(PrismaApplication.getAppComponent(requireContext()))
            .build()
            .inject(this)
    }

    companion object {

        private const val ARGS_SOURCE = "ARGS_SOURCE"
        private const val ARGS_LOCKED_STYLE = "ARGS_LOCKED_STYLE"

        /**
         * Shared with SignInAlertAction so onActivityResult can recognise the sign-in result.
         */
        const val SIGN_IN_REQUEST = 453

        /**
         * Global flag shared across instances; this class only sets it to false, on dismiss and
         * cancel.
         */
        @JvmField var isPaywallShowing: Boolean = false

        /**
         * Requires binding to be initialised; it makes the dialog cancelable and swaps the
         * progress view for the content, with INVISIBLE keeping the progress view's layout space.
         */
        fun showContent(fragment: PaywallFragment) {
            fragment.dialog?.setCancelable(true)
            fragment.binding.vProgress.setVisibility(View.INVISIBLE)
            AppUtils.showView(fragment.binding.vContentContainer)

            AppUtils.showView(fragment.closeButton)

            AppUtils.showView(fragment.binding.vLogin)
        }
    }
}
