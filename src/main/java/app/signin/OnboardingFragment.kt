/*
 * Onboarding screen that offers sign-in, links to the privacy policy and terms, and has an option
 * row whose selected state becomes the email notification setting after a successful sign-in.
 * onCreate resolves the interactors from the app component, onCreateView binds the layout's views
 * into SignInViews, and onViewCreated wires the clicks and logs the show event. The sign-in result
 * comes back through onActivityResult. It hands the result to the sign-in interactor in a
 * coroutine, then reports success through onSignedIn or failure through a toast. SignInViews is a
 * plain holder of the bound views.
 */
package app.signin

import analytics.events.AppComponent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.analytics.ObjectHolder
import com.seltatia.PrismaApplication
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.seltatia.ext.ViewExtensions
import com.seltatia.widgets.browser.BrowserLauncher
import com.seltatia.R
import analytics.destinations.DestinationNames as ContextColors
import base.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ConnectivityDetector

/**
 * Coroutines started here run on MainScope's main dispatcher. onDestroyView cancels only the
 * children, so the scope stays active and later launches still run.
 */
class OnboardingFragment : BaseFragment(), CoroutineScope by MainScope() {
    /**
     * Called after a successful sign-in from either result path; nothing happens while it is
     * unset.
     */
    var onClose: (() -> Unit)? = null
    var onSignedIn: (() -> Unit)? = null

    lateinit var signInInteractor: SignInInteractor
    private lateinit var profileInteractor: ProfileInteractor
    private lateinit var authGateway: AuthGateway
    lateinit var connectivity: ConnectivityDetector
    lateinit var binding: SignInViews

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.component_dialog_onboarding, container, false)
        // missingId tracks the lookup in progress, so the exception below names the first view
        // that is absent.
        var missingId = 2131297141
        val optionLayout = ViewBindings.findChildViewById(view, 2131297141) as LinearLayout?
        if (optionLayout != null) {
            missingId = 2131297142
            val closeText = ViewBindings.findChildViewById(view, 2131297142) as TextView?
            if (closeText != null) {
                missingId = 2131297144
                val descriptionText = ViewBindings.findChildViewById(view, 2131297144) as TextView?
                if (descriptionText != null) {
                    missingId = 2131297147
                    val gradientView = ViewBindings.findChildViewById<View>(view, 2131297147)
                    if (gradientView != null) {
                        missingId = 2131297148
                        val logoImage = ViewBindings.findChildViewById(view, 2131297148) as ImageView?
                        if (logoImage != null) {
                            missingId = 2131297150
                            val termsText = ViewBindings.findChildViewById(view, 2131297150) as TextView?
                            if (termsText != null) {
                                // The root is cast only after six views are found. A root that is
                                // not a RelativeLayout throws ClassCastException here instead of
                                // the named exception.
                                val root = view as RelativeLayout
                                missingId = 2131297154
                                val titleText = ViewBindings.findChildViewById(view, 2131297154) as TextView?
                                if (titleText != null) {
                                    missingId = 2131297156
                                    val privacyLayout = ViewBindings.findChildViewById(view, 2131297156) as LinearLayout?
                                    if (privacyLayout != null) {
                                        // The root is passed twice, once as root and once as
                                        // rootLayout.
                                        binding = SignInViews(
                                            root, optionLayout, closeText, descriptionText, gradientView, logoImage,
                                            termsText, root, titleText, privacyLayout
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels sign-in coroutines that are still running, so a pending result is not applied
        // after the view is gone.
        coroutineContext.cancelChildren()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Close, Google, email and the option row share one listener class, told apart by the
        // indices 0 to 3.
        binding.closeText.setOnClickListener(FragmentClickListener(this, 0))
        view.findViewById<View>(R.id.onboarding_sign_in_google).setOnClickListener(FragmentClickListener(this, 1))
        view.findViewById<View>(R.id.onboarding_sign_in_email).setOnClickListener(FragmentClickListener(this, 2))

        val gradientView = binding.gradientView
        // The gradient stays transparent from the top down to 37% of the height, blends to the
        // color resource by 67%, and stays solid from there to the bottom.
        ViewExtensions.setVerticalGradientBackground(
            gradientView,
            intArrayOf(
                ContextCompat.getColor(requireContext(), android.R.color.transparent), ContextCompat.getColor(requireContext(), android.R.color.transparent),
                ContextCompat.getColor(requireContext(), 2131100489), ContextCompat.getColor(requireContext(), 2131100489)
            ),
            floatArrayOf(0.0f, 0.37f, 0.67f, 1.0f)
        )

        binding.privacyLayout.setOnClickListener {
            BrowserLauncher.openUrl(requireActivity(), getString(R.string.cmd_pp_link), true)
        }

        binding.termsText.setOnClickListener {
            BrowserLauncher.openUrl(requireActivity(), getString(R.string.cmd_html_link), true)
        }

        // The option row starts selected. Its state is read only when a sign-in succeeds, as the
        // email notification choice.
        binding.optionLayout.isSelected = true
        binding.optionLayout.setOnClickListener(FragmentClickListener(this, 3))

        // Logged each time the view is created.
        ObjectHolder("onboarding_sign_in_show", destinations = ContextColors.DEFAULT).sendAnalyticsEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = PrismaApplication.appComponent(requireContext())
        // Every service comes from the app component resolved from the context, so onCreate has to
        // run before onViewCreated or onActivityResult reads them.
        signInInteractor = appComponent.createSyncService()
        profileInteractor = appComponent.createCoreService()
        authGateway = appComponent.createAuthHelper()
        connectivity = appComponent.getConnectivity()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // launch returns at once, so the request-code check and the superclass call below run
        // before the sign-in result is known. handleSignInResult returns null for results it does
        // not own; GoogleSignInInteractor, for example, returns null unless the request code is
        // 200 with RESULT_OK.
        launch {
            val signInResult = signInInteractor.handleSignInResult(requestCode, resultCode, data)
            when (signInResult) {
                true -> withContext(Dispatchers.Main) {
                    // The option row is read after the suspend call returns, so a change made
                    // while the request was running still counts.
                    val emailNotifications = binding.optionLayout.isSelected
                    profileInteractor.setEmailNotifications(emailNotifications)

                    val signInProps =
                        mapOf("account_id" to authGateway.getUserId(), "method" to "google", "source" to "onboarding")
                    // method and source are fixed values, so every success here is logged as a
                    // Google sign-in from onboarding.
                    ObjectHolder("sign_in_success", signInProps, destinations = ContextColors.DEFAULT).sendAnalyticsEvent()

                    onSignedIn?.invoke()
                }
                false -> withContext(Dispatchers.Main) {
                    // Every failed sign-in shows the same generic toast.
                    Toast.makeText(requireContext(), R.string.component_toast_something_wrong, Toast.LENGTH_SHORT).show()
                }
                null -> {
                    // Not the sign-in activity result
                }
            }
        }

        // This check runs synchronously and does not depend on the coroutine. RESULT_OK with
        // request code 453 calls onSignedIn at once. With GoogleSignInInteractor that code yields
        // null in the coroutine, so onSignedIn runs only once.
        if (requestCode == 453 && resultCode == Activity.RESULT_OK) {
            onSignedIn?.invoke()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }
}

/** The views of component_dialog_onboarding. */
class SignInViews(
    val root: RelativeLayout,
    val optionLayout: LinearLayout,
    val closeText: TextView,
    val descriptionText: TextView,
    val gradientView: View,
    val logoImage: ImageView,
    val termsText: TextView,
    val rootLayout: RelativeLayout,
    val titleText: TextView,
    val privacyLayout: LinearLayout
)
