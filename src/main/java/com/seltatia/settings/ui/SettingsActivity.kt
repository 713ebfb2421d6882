/*
 * Shows the app settings screen, binding the layout views by hand in onCreate, taking its services
 * from the application component, then wiring every switch and row in setupViews. Signed-in state
 * decides which rows show, and refreshAuthState and loadProfile run again on each onStart.
 * bindProfile and bindSubscriptionSection fill the profile and subscription areas through a given
 * activity's binding. Coroutines run on a MainScope whose context the activity exposes and which
 * onDestroy cancels. binding and the injected fields are lateinit, so nothing may read them before
 * onCreate assigns them, which is why setupViews is onCreate's last step.
 */
package com.seltatia.settings.ui

import analytics.destinations.AppModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.signin.AuthGateway
import app.signin.AuthSessionStore
import app.signin.ProfileInteractor
import app.parcel.OnlineProcessingSettings
import app.onboarding.binding.SettingsBinding
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.settings2.ConfirmDialogListener
import app.settings2.PhotoAnalyzeToggleListener
import app.settings2.fetchProfile
import app.settings2.loadProfileData
import app.settings2.SettingsActionHandler
import app.settings2.SettingsCheckListener
import app.settings2.SettingsClickListener
import app.settings2.SettingsClickListener2
import app.settings2.loadSubscription
import com.facebook.CallbackManager as f_2
import com.google.android.gms.internal.firebase_perf.F_2
import com.seltatia.api.auth.UserProfile
import com.seltatia.widgets.progress.PrismaProgressView
import androidx.appcompat.app.AlertDialog
import dialogs.DialogAction
import dialogs.DialogHandle
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import app.subscription.BillingHolder
import app.subscription.ProductIdSource
import app.subscription.SubscriptionManager
import app.media.AppUtils
import com.seltatia.PrismaApplication
import app.base.BaseActivity
import app.feed.IntercomGateway
import app.feed.IntercomRepository
import androidx.viewbinding.ViewBindings
import analytics.events.AppComponent
import analytics.events.ComponentProvider as DependencyProvider
import app.prinezo.PrineZoGateway
import app.purchase.PaywallFragmentFactory
import app.starter.callbacks.ConsentManager
import consent.ConsentService as SaveUploadPhotoGateway
import onboarding.RemoteConfigHelper
import launcher.CoroutineLauncher
import com.seltatia.injection.access.AccessState as SaveStatus
import androidx.core.content.ContextCompat
import device.DeviceInformationProvider
import dagger.internal.Preconditions
import app.gallery.support.CallbackDispatcher

class SettingsActivity : BaseActivity() {

    /**
     * MainScope pairs a SupervisorJob with Dispatchers.Main, so launched work runs on the UI
     * thread unless a launch names another dispatcher, as setupViews does with
     * Dispatchers.Default.
     */
    private val scope = MainScope()

    /**
     * Exposing the scope's context makes coroutines launched against this activity's
     * coroutineContext children of scope's job, so the cancel in onDestroy stops them.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    @JvmField
    val emailNotificationListener = SettingsCheckListener(this, 0)
    /**
     * Assigned in onCreate from views looked up by ID; every method that reads it needs onCreate
     * to have run first.
     */
    lateinit var binding: SettingsBinding
    lateinit var billingGateway: ProductIdSource
    /**
     * Created in onCreate and fed every onActivityResult, so callbacks registered on it receive
     * their results.
     */
    lateinit var callbackManager: f_2
    lateinit var configService: OnlineProcessingSettings
    lateinit var deviceInformationProvider: DeviceInformationProvider
    lateinit var eventLogger: BillingHolder
    lateinit var intercomGateway: IntercomGateway
    lateinit var notificationGateway: PrineZoGateway

    lateinit var authGateway: AuthGateway
    lateinit var paywallFragmentFactory: PaywallFragmentFactory
    lateinit var profileRepository: ProfileInteractor
    lateinit var saveUploadPhotoGateway: SaveUploadPhotoGateway
    lateinit var subscriptionService: SubscriptionManager

    /**
     * Reads the signed-in state afresh on each call and sets every login-dependent view from it.
     * The profile row is hidden first and shown again at the end only when signed in. Example:
     * signed out picks the second string, hides the three email-notification views and the profile
     * row, and shows the manage-data row; signed in does the reverse and also launches a profile
     * fetch.
     */
    fun refreshAuthState() {
        val loggedIn = (authGateway as AuthSessionStore).isLoggedIn()
        val profileView = binding.vProfile
        AppUtils.setGone(profileView)
        if (loggedIn) {
            // The fetch is launched, not awaited; the rest of this method runs before it
            // completes.
            CoroutineLauncher.launch(this, null, { fetchProfile() }, 3)
        }
        val buttonText = getString(
            if (loggedIn) 2131886844 else 2131886841
        )
        val signOutButton = binding.vSignInOut
        signOutButton.text = buttonText
        // The listener captures loggedIn as of this call, so after a sign-in or sign-out the
        // button acts on the new state only once this method runs again.
        signOutButton.setOnClickListener(SettingsClickListener2(loggedIn, this))
        AppUtils.setVisible(binding.vEmailNotification, loggedIn)
        AppUtils.setVisible(binding.vEmailNotificationTitle, loggedIn)
        AppUtils.setVisible(binding.vEmailNotificationDivider, loggedIn)
        // Manage-data and profile rows are mutually exclusive: exactly one of them is visible for
        // a given loggedIn value.
        AppUtils.setVisible(binding.vgManageData, !loggedIn)
        AppUtils.setVisible(profileView, loggedIn)
    }

    /**
     * Returns the Job so a caller can wait on or cancel the subscription load; onStart ignores it.
     */
    fun loadProfile(): Job = CoroutineLauncher.launch(this, null, { loadSubscription() }, 3)

    /**
     * Sets each switch's checked state before attaching its listener, so restoring stored values
     * does not fire a change callback. It reads configService, the consent prefs, intercomGateway,
     * authGateway and deviceInformationProvider, all assigned in onCreate before this call.
     */
    fun setupViews() {
        // Profile data loads off the main thread on Dispatchers.Default; this method carries on
        // without waiting for it.
        CoroutineLauncher.launch(this, Dispatchers.Default, { loadProfileData() }, 2)
        binding.vOnlineProcessingSwitch.isChecked = configService.isOnlineProcessing()
        binding.vOnlineProcessingSwitch.setOnCheckedChangeListener(SettingsCheckListener(this, 1))
        // A missing save_original_photos key counts as on.
        binding.vSaveOriginalSwitch.isChecked = configService.cache.getBoolean("save_original_photos", true)
        binding.vSaveOriginalSwitch.setOnCheckedChangeListener(SettingsCheckListener(this, 2))
        // The consent status is read straight from stored prefs; a missing key yields UNKNOWN.
        val status = (saveUploadPhotoGateway as ConsentManager).prefs
            .getString("PREFS_CURRENT_STATUS", "UNKNOWN")
        // Only ALLOWED checks the switch; UNKNOWN or any other constant leaves it off. valueOf
        // throws IllegalArgumentException if the stored text names no constant.
        val isEnabled = SaveStatus.valueOf(status ?: "UNKNOWN") == SaveStatus.ALLOWED
        binding.vSaveUploadPhotoSwitch.isChecked = isEnabled
        binding.vSaveUploadPhotoSwitch.setOnCheckedChangeListener(PhotoAnalyzeToggleListener(this))
        // The email switch gets its listener here but no checked state; bindProfile sets that
        // state once a profile is bound.
        binding.vEmailNotificationSwitch.setOnCheckedChangeListener(emailNotificationListener)
        // Each tappable row gets its own SettingsClickListener whose integer tells the rows apart:
        // 1 to 10 are used in this method and 0 by the subscription button in
        // bindSubscriptionSection.
        val listener = SettingsClickListener(this, 1)
        binding.vProfile.setOnClickListener(listener)
        val listener2 = SettingsClickListener(this, 2)
        binding.vgManageData.setOnClickListener(listener2)
        binding.vHelp.setOnClickListener(SettingsClickListener(this, 3))
        binding.vFeedback.setOnClickListener(SettingsClickListener(this, 4))
        binding.vRestorePurchases.setOnClickListener(SettingsClickListener(this, 5))
        val whatsNew = binding.vSettingsWhatsNew
        // Shown only when enabled remotely and there is something to show
        val showWhatsNew = RemoteConfigHelper.getRemoteConfig().getBoolean("whats_new_show") &&
            (intercomGateway as IntercomRepository).posts.isNotEmpty()
        AppUtils.setVisible(whatsNew, showWhatsNew)
        // The listener is attached even while the row is hidden; it only takes effect once the row
        // is shown.
        whatsNew.setOnClickListener(SettingsClickListener(this, 6))
        binding.vShareApp.setOnClickListener(SettingsClickListener(this, 7))
        binding.vTerms.setOnClickListener(SettingsClickListener(this, 8))
        binding.vRateApp.setOnClickListener(SettingsClickListener(this, 9))
        // Same visibility rule as refreshAuthState, applied here so the rows are already right
        // when the screen is first laid out.
        AppUtils.setVisible(binding.vgManageData, !(authGateway as AuthSessionStore).isLoggedIn())
        AppUtils.setVisible(binding.vProfile, (authGateway as AuthSessionStore).isLoggedIn())
        // Falls back to 1.0 only when the package lookup throws; a successful lookup replaces the
        // fallback even with a null versionName.
        var appVersion: String? = "1.0"
        try {
            appVersion = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (ignored: Exception) {
        }
        val year = Calendar.getInstance().get(1)
        binding.vVersion.text = getString(2131886721, appVersion)
        binding.vDeviceInfo.text = getString(2131886720, deviceInformationProvider.getDescription())
        binding.vCopyright.text = getString(2131886719, maxOf(year, 2016).toString())
        val deviceInfoListener = SettingsClickListener(this, 10)
        binding.vDeviceInfo.setOnClickListener(deviceInfoListener)
    }

    /**
     * Builds and shows an AlertDialog from resource IDs: title, contentRes, positiveText and
     * negativeText give its texts, while title2, snackText, extraRes and handler go only to the
     * positive-button listener. onDismissCallback runs only through the negative button, so with
     * negativeText 0 it is never wired.
     */
    fun showConfirmDialog(
        title: Int, contentRes: Int, positiveText: Int, negativeText: Int,
        title2: Int, snackText: Int, extraRes: Int,
        handler: SettingsActionHandler, onDismissCallback: () -> Any?
    ) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getText(title))
        builder.setMessage(contentRes)
        val onPositive = ConfirmDialogListener(handler, this, title2, snackText, extraRes)
        // Bridges AlertDialog's click callback to the DialogHandle and DialogAction form that
        // ConfirmDialogListener takes; the handle's only action is dismissing this dialog.
        builder.setPositiveButton(positiveText) { dialog, _ -> onPositive.onClick(DialogHandle { dialog.dismiss() }, DialogAction.POSITIVE) }
        // A zero negativeText leaves the negative label unset, and with it the negative button.
        if (negativeText != 0) {
            val onNegative = CallbackDispatcher(onDismissCallback, 23)
            builder.setNegativeButton(getText(negativeText)) { dialog, _ -> onNegative.onClick(DialogHandle { dialog.dismiss() }, DialogAction.NEGATIVE) }
        }
        // Colors are applied after show(), once the dialog's window and buttons exist; the ?.
        // calls skip a null window or button.
        val dialog = builder.show()
        dialog.window?.decorView?.setBackgroundColor(ContextCompat.getColor(this, 2131100562))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this, 2131100535))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(this, 2131099819))
    }

    companion object {
        @JvmField
        val defaultMode: Int = 0

        @JvmField
        val launcher = this

        /**
         * Opens the screen with an explicit intent carrying no extras; the activity reads its
         * state from its own services.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }

        @JvmStatic
        fun formatDate(calendar: Calendar): String {
            try {
                val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                val localDate = LocalDate.of(
                    calendar[1], calendar[2] + 1, calendar[5]
                )
                return formatter.format(localDate)
            } catch (e: Throwable) {
                e.printStackTrace()
                return ""
            }
        }

        @JvmStatic
        fun bindProfile(activity: SettingsActivity, userProfile: UserProfile) {
            val binding = activity.binding
            val userDetailsContainer = binding.vProfile
            AppUtils.showView(userDetailsContainer)
            var emailText = userProfile.email
            var isRelay = false
            // A null or empty email takes the else branch, which writes it unchanged and never
            // marks it as relay.
            if (emailText != null && emailText.length != 0) {
                // Hide the generated mailbox name of relay addresses
                if (emailText.endsWith("privaterelay.appleid.com", true)) {
                    isRelay = true
                    val atIndex = emailText.indexOf('@')
                    val username = emailText.substring(0, atIndex)
                    emailText = emailText.replace(username, "***", false)
                }
                val type = userProfile.type
                // Only the first character is upper-cased, using Locale.US rules; a null type
                // stays null and is handed to getString as is.
                val capitalizedType = type?.capitalize(java.util.Locale.US)

                var providerText = activity.getString(2131886843, capitalizedType)
                if (isRelay) {
                    // Only relay addresses pass the provider label and a second string through
                    // F_2.l.
                    providerText = F_2.l(providerText, " ", activity.getString(2131886842))
                }
                binding.vEmail.text = emailText
                binding.vLoginProvider.text = providerText
                // The listener is removed before isChecked is set and restored after, because
                // setting isChecked on a CompoundButton calls its change listener, which would
                // otherwise fire for a value that came from the profile.
                binding.vEmailNotificationSwitch.setOnCheckedChangeListener(null)
                // A null emailNotifications counts as off.
                val notificationsEnabled = userProfile.emailNotifications == true
                binding.vEmailNotificationSwitch.isChecked = notificationsEnabled
                binding.vEmailNotificationSwitch.setOnCheckedChangeListener(activity.emailNotificationListener)
            } else {
                val type2 = userProfile.type
                val capitalizedType2 = type2?.capitalize(java.util.Locale.US)
                var providerText2 = activity.getString(2131886843, capitalizedType2)
                if (isRelay) {
                    providerText2 = F_2.l(providerText2, " ", activity.getString(2131886842))
                }
                binding.vEmail.text = emailText
                binding.vLoginProvider.text = providerText2
                binding.vEmailNotificationSwitch.setOnCheckedChangeListener(null)
                val notificationsEnabled2 = userProfile.emailNotifications == true
                binding.vEmailNotificationSwitch.isChecked = notificationsEnabled2
                binding.vEmailNotificationSwitch.setOnCheckedChangeListener(activity.emailNotificationListener)
            }
        }

        @JvmStatic
        fun bindSubscriptionSection(activity: SettingsActivity) {
            val binding = activity.binding
            val statusText = binding.vSubscriptionPlan
            AppUtils.showView(statusText)
            val planDetails = binding.vSubscriptionPlanCaption
            AppUtils.showView(planDetails)
            val upgradeButton = binding.vManageSubscription
            AppUtils.showView(upgradeButton)
            statusText.text = activity.getString(2131886782)
            planDetails.text = activity.getString(2131886781)
            upgradeButton.text = activity.getString(2131886783)
            upgradeButton.setOnClickListener(SettingsClickListener(activity, 0))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result reaches the callback manager after the base class has handled it; onCreate
        // assigns callbackManager before any result can arrive.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Order matters: the binding is built and set as content first, then each service field is
     * taken from the component, then the toolbar is set up, and setupViews runs last because it
     * reads both the binding and the services.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Inflated without a parent; setContentView below attaches it.
        val inflated = layoutInflater.inflate(2131493086, null, false)
        // Each lookup below finds one required child by ID and throws NullPointerException naming
        // that ID's resource if it is absent, so a layout lacking any of them fails here rather
        // than later.
        var id = 2131296459
        ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131296849
        val emailNotificationSwitch = ViewBindings.findChildViewById(inflated, id) as SwitchCompat?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131296850
        val saveUploadPhotoSwitch = ViewBindings.findChildViewById(inflated, id) as SwitchCompat?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131296851
        val onlineProcessingSwitch = ViewBindings.findChildViewById(inflated, id) as SwitchCompat?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131296852
        val saveOriginalSwitch = ViewBindings.findChildViewById(inflated, id) as SwitchCompat?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131296922
        val copyrightText = ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131296945
        ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131296954
        val titleView = ViewBindings.findChildViewById(inflated, id) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131296955
        val captionView = ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131296956
        val subtitleView = ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131296957
        val hintView = ViewBindings.findChildViewById(inflated, id) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131296990
        val deviceInfoText = ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131296993
        val versionText = ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297043
        val emailText = ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297044
        val emailNotificationRow = ViewBindings.findChildViewById(inflated, id) as RelativeLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297045
        val emailNotificationDivider = ViewBindings.findChildViewById(inflated, id) as View?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297046
        val emailNotificationTitle = ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297049
        val helpText = ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297087
        val feedbackText = ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297091
        val loginProviderText = ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297093
        val manageSubscriptionText = ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297111
        val profileLayout = ViewBindings.findChildViewById(inflated, id) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297119
        val rateAppText = ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297132
        val restorePurchasesText = ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297137
        val whatsNewText = ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297138
        val shareAppText = ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297140
        val signInOutText = ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297167
        val subscriptionPlanText = ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297168
        val subscriptionPlanCaption = ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297169
        val progressView = ViewBindings.findChildViewById(inflated, id) as PrismaProgressView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297185
        val toolbarView = ViewBindings.findChildViewById(inflated, id) as Toolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297191
        val termsText = ViewBindings.findChildViewById(inflated, id) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297203
        val manageDataLayout = ViewBindings.findChildViewById(inflated, id) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        id = 2131297207
        val contentLayout = ViewBindings.findChildViewById(inflated, id) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(id)
            )
        // The root must itself be a LinearLayout, or this cast throws ClassCastException.
        val rootLayout = inflated as LinearLayout
        // Arguments must follow the SettingsBinding constructor's order; views of the same type,
        // such as the four switches or the many TextViews, could be swapped without a compile
        // error.
        binding = SettingsBinding(
            rootLayout,
            emailNotificationSwitch,
            saveUploadPhotoSwitch,
            onlineProcessingSwitch,
            saveOriginalSwitch,
            copyrightText,
            titleView,
            captionView,
            subtitleView,
            hintView,
            deviceInfoText,
            versionText,
            emailText,
            emailNotificationRow,
            emailNotificationDivider,
            emailNotificationTitle,
            helpText,
            feedbackText,
            loginProviderText,
            manageSubscriptionText,
            profileLayout,
            rateAppText,
            restorePurchasesText,
            whatsNewText,
            shareAppText,
            signInOutText,
            subscriptionPlanText,
            subscriptionPlanCaption,
            progressView,
            toolbarView,
            termsText,
            manageDataLayout,
            contentLayout
        )
        setContentView(rootLayout)
        AppUtils.configureGroup(binding.root)

        val component = PrismaApplication.getAppComponent(this)

        val module = AppModule(12)
        // Each service comes from the app component wrapped with this module; owner is cast to
        // AppComponent for every getter.
        val dependencyProvider = DependencyProvider(module, component)

        val connectivity = (dependencyProvider.owner as AppComponent).getConnectivity()
        // checkNotNullFromComponent throws NullPointerException when the component returns null,
        // so a missing dependency fails in onCreate instead of at first use.
        Preconditions.checkNotNullFromComponent(connectivity)
        connectivityDetector = connectivity
        val localeProvider = (dependencyProvider.owner as AppComponent).getLocaleProvider()
        Preconditions.checkNotNullFromComponent(localeProvider)
        this.localeProvider = localeProvider

        val callbackRegistry = f_2.Factory.create()
        callbackManager = callbackRegistry

        deviceInformationProvider = dependencyProvider.provideAuthenticator()
        configService = dependencyProvider.provideRepository()
        val pushManager = (dependencyProvider.owner as AppComponent).getSettings()
        Preconditions.checkNotNullFromComponent(pushManager)
        // setupViews reads its prefs through a cast to ConsentManager, so the component must
        // supply that type here.
        saveUploadPhotoGateway = pushManager
        // setupViews casts this again to IntercomRepository to read posts; any other
        // implementation throws ClassCastException there.
        val intercom = (dependencyProvider.owner as AppComponent).flagsProvider.get() as IntercomGateway
        Preconditions.checkNotNullFromComponent(intercom)
        intercomGateway = intercom
        val subscriptions = (dependencyProvider.owner as AppComponent).getSubscriptionService()
        Preconditions.checkNotNullFromComponent(subscriptions)
        subscriptionService = subscriptions
        val timer = (dependencyProvider.owner as AppComponent).getTimer()
        Preconditions.checkNotNullFromComponent(timer)
        eventLogger = timer
        paywallFragmentFactory = PaywallFragmentFactory((dependencyProvider.owner as AppComponent).createRemoteConfig())
        // refreshAuthState and setupViews cast this to AuthSessionStore, so the component must
        // supply that implementation.
        authGateway = (dependencyProvider.owner as AppComponent).createAuthHelper()
        profileRepository = (dependencyProvider.owner as AppComponent).createCoreService()
        val cacheManager = (dependencyProvider.owner as AppComponent).getCacheManager()
        Preconditions.checkNotNullFromComponent(cacheManager)
        notificationGateway = cacheManager
        val purchaseManager = (dependencyProvider.owner as AppComponent).getPurchaseManager()
        Preconditions.checkNotNullFromComponent(purchaseManager)
        billingGateway = purchaseManager
        Preconditions.checkNotNullFromComponent((dependencyProvider.owner as AppComponent).getSessionStore())

        // Navigation taps go through onBackPressed, so the up arrow behaves like the back button.
        val onBackClickListener = View.OnClickListener { onBackPressed() }
        val toolbar = binding.toolbar
        toolbar.setNavigationIcon(2131230998)
        // setSupportActionBar needs a theme without a window action bar, and it must come before
        // the display calls below, which act on supportActionBar.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Set after setSupportActionBar, which installs its own navigation handler on the toolbar;
        // an earlier listener would be replaced.
        toolbar.setNavigationOnClickListener(onBackClickListener)
        // Last, since it needs the binding and every injected field above.
        setupViews()
    }

    override fun onDestroy() {
        // Cancels all work launched in scope, including profile and subscription loads still
        // running.
        scope.cancel()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from other screens, so subscription and sign-in
        // state are reloaded each time the screen becomes visible.
        loadProfile()
        refreshAuthState()
    }
}
