/*
 * Drives a settings screen. onCreate injects the services. onCreateView binds the views, fills in
 * the switches and about texts, and starts observing offline style state. Every onResume refreshes
 * the subscription block and the signed-in profile. Switch toggles write straight into
 * ConfigService, while profile, sign-out and subscription work run as coroutines launched on a
 * MainScope whose children are cancelled in onDestroyView. Subscription display branches three
 * ways: the "android" provider looks up a matching purchase title through billing, any other
 * provider shows an expiry date, and no subscription shows the subscribe offer.
 */
package com.seltatia.settings.ui

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.renrevo.BuildConfig
import com.renrevo.R
import com.seltatia.PrismaApplication
import com.seltatia.analytics.Analytics
import com.seltatia.analytics.HelpPrismaAnalytics
import com.seltatia.api.profile.UserProfile
import com.seltatia.auth.AuthGateway
import com.seltatia.auth.ProfileInteractor
import com.seltatia.auth.SignInActivity
import com.seltatia.config.ConfigLoaderService
import com.seltatia.config.ConfigService
import network.ConnectivityDetector
import com.seltatia.consent.LegalActivity
import device.DeviceInformationProvider
import com.seltatia.di.DaggerSettingsComponent
import com.seltatia.ext.ext.hide
import com.seltatia.ext.ext.setVisible
import com.seltatia.ext.ext.show
import com.seltatia.feedback.FeedbackSender
import com.seltatia.notifications.local.LocalNotificationService
import com.seltatia.purchase.PurchaseRouter
import com.seltatia.purchase.billing.Billing
import com.seltatia.purchase.billing.SubscriptionService
import com.seltatia.rx.BaseFragment
import com.seltatia.rx.SimpleObserver
import com.seltatia.services.styles.StylesLoadAndroidService
import com.seltatia.styles.offline.OfflineStylesState
import com.seltatia.styles.offline.OfflineSupportChecker
import com.seltatia.upload.SaveUploadPhotoGateway
import com.seltatia.upload.dialog.HelpPrismaConsentDialog
import com.seltatia.upload.dialog.HelpPrismaToggleDialog
import com.seltatia.upload.permission.PhotoPermission
import com.seltatia.utils.capitalize
import com.seltatia.widgets.browser.openUrl
import com.seltatia.widgets.notification.NotificationView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.settings_fragment.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import oI1Oo.OD1DO.l0I01
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope by handing out coroutineScope's context, so every bare launch in this
 * class runs on the main dispatcher and is tied to that one MainScope.
 */
class SettingsFragment : BaseFragment(), CoroutineScope {

    @Inject lateinit var configService: ConfigService
    @Inject lateinit var configLoaderService: ConfigLoaderService
    @Inject lateinit var deviceInformationProvider: DeviceInformationProvider
    @Inject lateinit var authGateway: AuthGateway
    @Inject lateinit var profileInteractor: ProfileInteractor
    @Inject lateinit var localNotificationService: LocalNotificationService
    @Inject lateinit var billing: Billing
    @Inject lateinit var subscriptionService: SubscriptionService
    /**
     * Emits OfflineStylesState values; onCreateView subscribes to it, and showOfflineStylesState
     * renders each value.
     */
    @Inject lateinit var offlineStylesStateChannel: DIDDQ.IQOIl.OD1DO.DolQl<OfflineStylesState>
    @Inject lateinit var saveUploadPhotoGateway: SaveUploadPhotoGateway
    @Inject lateinit var connectivityDetector: ConnectivityDetector
    @Inject lateinit var offlineSupportChecker: OfflineSupportChecker
    @Inject lateinit var feedbackSender: FeedbackSender
    @Inject lateinit var purchaseRouter: PurchaseRouter

    /**
     * These fields are filled only by ButterKnife.bind in onCreateView, so any use before that
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.tvStagingHost) lateinit var stagingHostTextView: TextView
    @BindView(R.id.layoutStaging) lateinit var stagingSwitchLayout: View
    @BindView(R.id.notifications_switch) lateinit var notificationsSwitch: SwitchCompat
    @BindView(R.id.staging_switch) lateinit var stagingSwitch: SwitchCompat
    @BindView(R.id.online_processing_switch) lateinit var onlineProcessingSwitch: SwitchCompat
    @BindView(R.id.save_original_switch) lateinit var saveOriginalSwitch: SwitchCompat
    @BindView(R.id.help_prisma_switch) lateinit var helpPrismaSwitch: SwitchCompat
    @BindView(R.id.downloadStylesButton) lateinit var downloadStylesButton: TextView
    @BindView(R.id.downloadStylesProgressLayout) lateinit var downloadStyleProgressLayout: View
    @BindView(R.id.downloadProgressText) lateinit var downloadStyleProgressText: TextView
    @BindView(R.id.downloadProgressbar) lateinit var downloadStyleProgressbar: ProgressBar
    @BindView(R.id.about_version_text) lateinit var aboutVersionText: TextView
    @BindView(R.id.about_id_text) lateinit var aboutIdText: TextView
    @BindView(R.id.about_copyright_text) lateinit var aboutCopyrightText: TextView
    @BindView(R.id.vSubscriptionManage) lateinit var adsManageText: TextView
    @BindView(R.id.vSubscriptionText) lateinit var adsSubscriptionText: TextView
    @BindView(R.id.vSubscribe) lateinit var adsSubscribeText: TextView
    @BindView(R.id.vUnlimited) lateinit var adsUnlimitedText: TextView

    /**
     * Its jobs are cancelled in onDestroyView, so jobs started with launch stop touching views once
     * the view is gone. The scope itself stays usable for the next view.
     */
    private val coroutineScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish here, before onCreateView reads configService and
        // saveUploadPhotoGateway; activity!! throws if the fragment is not yet attached.
        DaggerSettingsComponent.builder()
            .appComponent(PrismaApplication.appComponent(activity!!))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.settings_fragment, container, false).apply {
        // Binding comes first because initConfigSwitches and the lines after it use the bound
        // fields. ButterKnife also attaches onToggle here, so a switch set to true below fires
        // onToggle once, which writes the same value back.
        ButterKnife.bind(this@SettingsFragment, this)
        initConfigSwitches()

        // For staging, that listener call goes through applyStagingSetting and also triggers a
        // config reload when stagingEnabled is already true.
        stagingSwitch.isChecked = configService.stagingEnabled

        // Any permission value other than ALLOWED shows the switch unchecked.
        helpPrismaSwitch.isChecked = saveUploadPhotoGateway.permission() == PhotoPermission.ALLOWED

        // If the package lookup throws, the version line shows "1.0" instead.
        val versionName = try {
            activity!!.packageManager.getPackageInfo(activity!!.packageName, 0).versionName
        } catch (e: Exception) {
            "1.0"
        }

        val deviceId = deviceInformationProvider.deviceId
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)

        aboutVersionText.text = getString(R.string.settings_about_version_text, versionName)
        aboutIdText.text = getString(R.string.settings_about_id_text, deviceId)
        // Math.max keeps the year at 2016 or later, so a device clock set to an earlier year still
        // prints 2016.
        aboutCopyrightText.text = getString(R.string.settings_about_copyright_text, Math.max(2016, currentYear).toString())

        downloadStylesButton.setOnClickListener {
            downloadStyles()
        }

        // Values are moved to the main thread because showOfflineStylesState touches views.
        // bindToLifecycle ends the subscription with the fragment's lifecycle, and errors go to
        // l0I01.Oo1ll instead of reaching the view code.
        offlineStylesStateChannel.observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(object : SimpleObserver<OfflineStylesState>() {
            override fun onNext(state: OfflineStylesState) {
                showOfflineStylesState(state)
            }

            override fun onError(throwable: Throwable) {
                l0I01.Oo1ll(throwable)
            }
        })

        // The service is started on each view creation, which is the same call downloadStyles
        // makes on a button press.
        StylesLoadAndroidService.start(activity)
    }

    /**
     * The status picks the button text and enabled flag: COMPLETE disables the button and uses the
     * done text. Only IN_PROGRESS shows the progress layout; every other status restores the
     * button through updateDownloadStylesButton.
     */
    private fun showOfflineStylesState(state: OfflineStylesState) {
        l0I01.Oo1ll("status %s", state.status)
        l0I01.Oo1ll("downloadedCount %s", state.downloadedCount)
        l0I01.Oo1ll("totalCount %s", state.totalCount)

        val buttonText = if (state.status == OfflineStylesState.Status.COMPLETE) {
            downloadStylesButton.isEnabled = false
            String.format(getResources().getString(R.string.download_offline_styles_done), state.downloadedCount, state.totalCount)
        } else {
            downloadStylesButton.isEnabled = true
            String.format(getResources().getString(R.string.download_offline_styles), state.downloadedCount, state.totalCount)
        }
        downloadStylesButton.text = buttonText

        if (state.status == OfflineStylesState.Status.IN_PROGRESS) {
            showDownloadProgress()
            downloadStyleProgressText.text = String.format(getResources().getString(R.string.download_offline_styles_progress), state.downloadedCount, state.totalCount)

            // Multiplying before dividing keeps integer precision: 3 of 12 gives 300 / 12 = 25,
            // whereas 3 / 12 * 100 would give 0.
            downloadStyleProgressbar.progress = state.downloadedCount * 100 / state.totalCount
        } else {
            updateDownloadStylesButton()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is attached here and reattached by showProfile after it sets the switch
        // itself.
        swEmailNotification.setOnCheckedChangeListener(checkedChangeListener)
    }

    /**
     * Both refreshes run on every resume, so coming back from SignInActivity or a purchase flow
     * shows the current state.
     */
    override fun onResume() {
        super.onResume()
        checkSubscription()
        updateAuthState()
    }

    /**
     * Forwards to openUrl with the host activity; indeterminate defaults to true, and
     * manageSubscription passes false.
     */
    private fun showMessage(text: String, indeterminate: Boolean = true) {
        openUrl(activity, text, indeterminate)
    }

    private fun copyToClipboard(context: Context, label: String, value: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, value)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Because this returns the MainScope's context, the cancelChildren call in onDestroyView
     * cancels every job started with launch in this class.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    @OnClick(R.id.vSubscriptionManage) fun manageSubscription() {
        Analytics.logSubscribeAds()
        showMessage(getString(R.string.subscriptions_url), false)
    }

    @OnClick(R.id.about_id_text) fun onIdClick() {
        // Copies the formatted about text, not the raw deviceId, since aboutIdText holds the
        // result of settings_about_id_text.
        copyToClipboard(activity!!, "ID", aboutIdText.text.toString())
        Toast.makeText(activity!!, R.string.settings_id_copied, Toast.LENGTH_SHORT).show()
    }

    /**
     * Reads the switch before any dialog opens. If it is checked, the consent dialog's first
     * callback turns it off and its second sets it to the chosen consent. If it is unchecked, the
     * toggle dialog's first callback checks it again and its second applies the consent.
     */
    @OnClick(R.id.helpPrismaSetting) fun onImpovePrismaClick() {
        val source = HelpPrismaAnalytics.HelpSource.SETTINGS

        if (helpPrismaSwitch.isChecked) {
            HelpPrismaAnalytics.logHelpPrisma(source)
            HelpPrismaConsentDialog.show(childFragmentManager,
                {
                    HelpPrismaAnalytics.logHelpPrismaToggle(source, false)
                    helpPrismaSwitch.isChecked = false
                },
                { consent ->
                    HelpPrismaAnalytics.logHelpPrismaToggle(source, consent)
                    helpPrismaSwitch.isChecked = consent
                })
        } else {
            HelpPrismaToggleDialog.show(childFragmentManager, { helpPrismaSwitch.isChecked = true }, { consent ->
                HelpPrismaAnalytics.logHelpPrismaToggle(source, consent)
                helpPrismaSwitch.isChecked = consent
            })
        }

    }

    @OnClick(R.id.openSite) fun onOpenSiteClick() {
        Analytics.logOpenSite()
        showMessage(getString(R.string.website))
    }

    @OnClick(R.id.rate) fun onRateClick() {
        Analytics.logRate()

        // Tries the store app's market scheme with this app's package name first; only
        // ActivityNotFoundException leads to the web page below.
        val uri = Uri.parse("market://details?id=${activity!!.packageName}")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.renrevo")))
        }

    }

    @OnClick(R.id.sendFeedback) fun onSendFeedback() {
        Analytics.logSendFeedback()
        feedbackSender.send(requireContext())
    }

    @OnClick(R.id.share) fun onShare() {
        Analytics.logShare()

        // A plain-text ACTION_SEND whose only payload is the store link.
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.renrevo")
        }
        // createChooser makes the user pick the target app on each share instead of using a saved
        // default.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_chooser)))
    }


    @OnClick(R.id.layoutStaging) fun onStagingClick() {
        MaterialDialog.Builder(activity!!).run {
            title("New staging subdomain")
            // The hint is "stg." and the field starts empty. After saving, the label re-reads
            // stagingHost, so it shows whatever setStagingHost stored rather than the raw input.
            input("stg.", "", object : MaterialDialog.InputCallback {
                override fun onInput(dialog: MaterialDialog, input: CharSequence) {
                    configService.setStagingHost(input.toString())
                    stagingHostTextView.text = configService.stagingHost
                }

            })
            show()
        }
    }

    @OnClick(R.id.terms) fun onTermsClick() {
        LegalActivity.start(activity!!)
    }

    @OnCheckedChanged(R.id.notifications_switch, R.id.staging_switch, R.id.online_processing_switch, R.id.save_original_switch)
    fun onToggle(view: CompoundButton, checked: Boolean) {
        // One handler serves all four switches listed in the annotation, dispatched by view id.
        // The notifications switch updates both configService and localNotificationService so the
        // two stay in step.
        when (view.id) {
            R.id.notifications_switch -> {
                configService.notifications = checked
                localNotificationService.isEnabled = checked
            }
            R.id.staging_switch -> applyStagingSetting(checked)
            R.id.online_processing_switch -> configService.onlineProcessing = checked
            R.id.save_original_switch -> configService.saveOriginal = checked
        }
    }

    /**
     * The flag is stored before the reload so that the reload sees the new value. The reload's
     * result is not used here.
     */
    private fun applyStagingSetting(checked: Boolean) {
        configService.setStagingEnabled(checked)
        configLoaderService.reload().subscribe(SimpleObserver())
    }

    private fun initConfigSwitches() {
        // The staging row is shown only for the "dev" and "alpha" flavors; every other flavor
        // hides it.
        if (BuildConfig.FLAVOR == "dev" || BuildConfig.FLAVOR == "alpha") {
            stagingSwitchLayout.visibility = View.VISIBLE
            stagingHostTextView.text = configService.stagingHost
        } else {
            stagingSwitchLayout.visibility = View.GONE
        }

        saveOriginalSwitch.isChecked = configService.saveOriginal
        onlineProcessingSwitch.isChecked = configService.onlineProcessing
        notificationsSwitch.isChecked = configService.notifications
    }

    /**
     * Hides the progress layout whatever happens, and shows the button only when offline styles
     * are supported; it undoes showDownloadProgress.
     */
    private fun updateDownloadStylesButton() {
        if (offlineSupportChecker.isSupported()) {
            downloadStylesButton.visibility = View.VISIBLE
            downloadStyleProgressLayout.visibility = View.GONE
        } else {
            downloadStylesButton.visibility = View.GONE
            downloadStyleProgressLayout.visibility = View.GONE
        }
    }

    /**
     * The profile view is hidden first; loadProfile shows it again once cached or fetched data
     * arrives. The sign-in row and the three email rows switch visibility in opposite directions.
     */
    private fun updateAuthState() {
        val isLoggedIn = authGateway.isLoggedIn()

        vSettingsProfileView.hide()

        if (isLoggedIn) {
            loadProfile()
        }

        vSignIn.setVisible(!isLoggedIn)
        vSignOut.setVisible(isLoggedIn)
        vEmailNotification.setVisible(isLoggedIn)
        vEmailNotificationTitle.setVisible(isLoggedIn)
        vEmailNotificationDivider.setVisible(isLoggedIn)
    }

    /**
     * The cached profile is shown first and then replaced by the fetched one. A null fetch hides
     * the profile. A failure hides the profile, and re-runs updateAuthState only when no longer
     * logged in.
     */
    private fun loadProfile() = launch {
        try {
            val cachedProfile = profileInteractor.cachedProfile()
            if (cachedProfile != null) {
                showProfile(cachedProfile)
            }

            val profile = profileInteractor.fetchProfile()
            if (profile != null) {
                showProfile(profile)
            } else {
                vSettingsProfileView.hide()
            }
        } catch (e: Throwable) {
            // Cancellation from onDestroyView is rethrown so the job ends instead of being treated
            // as a failure that would touch views that no longer exist.
            if (e is CancellationException) throw e
            l0I01.Oo1ll(e)
            if (authGateway.isLoggedIn()) vSettingsProfileView.hide() else updateAuthState()
        }
    }

    private fun showProfile(profile: UserProfile) {
        vSettingsProfileView.show()

        // Apple private relay addresses get their local part masked
        var fixedEmail = profile.email
        var isHiddenEmail = false
        if (!fixedEmail.isNullOrEmpty()) {
            // The domain match ignores case.
            isHiddenEmail = fixedEmail.contains("privaterelay.appleid.com", true)
            if (isHiddenEmail) {
                // The local part is everything before '@', and replace swaps every occurrence of
                // it for "***", so "abc@domain" becomes "***@domain".
                val index = fixedEmail.indexOf('@')
                val replacement = fixedEmail.substring(0, index)
                fixedEmail = fixedEmail.replace(replacement, "***")
            }
        }

        // The profile type is capitalized with Locale.US and placed into the sign-in-via string; a
        // masked email appends the hidden-email text after a space.
        val authTypeSource = getString(R.string.sign_in_settings_sign_in_via, capitalize(profile.type, Locale.US))
        val authType = if (isHiddenEmail) {
            "$authTypeSource ${getString(R.string.sign_in_settings_sign_in_hidden_email)}"
        } else {
            authTypeSource
        }

        tvSettingsProfileEmail.text = fixedEmail
        tvSettingsProfileType.text = authType

        // The listener is removed while the switch is set in code, so showing the profile does not
        // call setEmailNotification with the value just read from it.
        swEmailNotification.setOnCheckedChangeListener(null)
        // A null emailNotificationEnabled counts as off.
        swEmailNotification.isChecked = profile.emailNotificationEnabled == true
        swEmailNotification.setOnCheckedChangeListener(checkedChangeListener)
    }

    /**
     * Initialized at construction, so it already exists when onViewCreated and showProfile attach
     * it.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        setEmailNotificationEnabled(isChecked)
    }

    /**
     * Launched and left to run; the returned Job is not kept or read here.
     */
    private fun setEmailNotificationEnabled(isChecked: Boolean) = launch {
        profileInteractor.setEmailNotification(isChecked)
    }

    @OnClick(R.id.vSignIn) fun signIn() {
        // Passes the source "settings" and request code 300; the auth state is refreshed again in
        // onResume when the user comes back.
        SignInActivity.start(this, "settings", 300)
    }

    @OnClick(R.id.vSignOut) fun signOut() {
        // Asks for confirmation only while a subscription exists; otherwise sign-out starts at
        // once.
        if (subscriptionService.hasSubscription()) {
            MaterialDialog.Builder(requireContext()).run {
                title(R.string.sign_in_settings_sign_out_title)
                content(R.string.sign_in_settings_sign_out_desc)
                titleColorRes(R.color.blue_3)
                positiveText(R.string.sign_in_settings_sign_out_sign_out)
                positiveColorRes(R.color.blue_3)
                negativeText(R.string.sign_in_settings_sign_out_cancel)
                cancelable(true)

                onPositive { _: MaterialDialog, _: DialogAction -> startSignOutRequest() }

                show()
            }
        } else {
            startSignOutRequest()
        }
    }

    private fun startSignOutRequest() = launch {
        // When offline, only the notification is shown and no sign-out call is made.
        if (!connectivityDetector.isConnected()) {
            showNoInternetNotification()
        } else {
            // Runs in order: signOutDelay(0L), profile sign-out, and then the two UI refreshes, so
            // both read the signed-out state.
            authGateway.signOutDelay(0L)
            profileInteractor.signOut()
            updateAuthState()
            checkSubscription()
        }
    }

    private fun showNoInternetNotification() {
        NotificationView.show(
            requireActivity(),
            NotificationView.Params(
                iconRes = R.drawable.ic_no_internet,
                titleRes = R.string.no_internet_title,
                descRes = R.string.no_internet_desc
            )
        )
    }

    /**
     * All four subscription texts are hidden while refresh suspends, then exactly one branch shows
     * the right set. The safe calls cover vSubscriptionProgress resolving to null when the layout
     * lacks it.
     */
    private fun checkSubscription() = launch {
        vSubscriptionProgress?.show()

        adsManageText.hide()
        adsSubscriptionText.hide()
        adsSubscribeText.hide()
        adsUnlimitedText.hide()

        subscriptionService.refresh()

        if (subscriptionService.hasSubscription()) {
            // Only the "android" provider goes to billing; any other value, null included, goes to
            // showSubscriptionInfo and its generic fallback text.
            when (val provider = subscriptionService.provider()) {
                "android" -> loadAndroidSubscriptionData()
                else -> showSubscriptionInfo(provider)
            }
        } else {
            showSubscribeAds()
        }

        vSubscriptionProgress?.hide()
    }

    /**
     * Used only on the billing path, which is the only one that shows the manage link alongside
     * the product title.
     */
    private fun setSubscriptionText(title: String) {
        adsManageText.show()
        adsSubscriptionText.show()
        adsSubscribeText.hide()
        adsUnlimitedText.hide()

        adsSubscriptionText.text = title
    }

    private fun showSubscriptionInfo(provider: String?) {
        // Returns early when the fragment is not added, because getString needs an attached
        // context and throws otherwise.
        if (!isAdded) return

        val expiryDate = subscriptionService.expiryDate()

        if (expiryDate != null) {
            // Locale.US gives English month abbreviations whatever the device locale, for example
            // "05 Mar" followed by the year.
            val formatter = SimpleDateFormat("dd MMM yyyy", Locale.US)
            val stringDate = formatter.format(expiryDate)

            adsManageText.visibility = View.GONE
            adsSubscriptionText.visibility = View.VISIBLE
            adsSubscribeText.visibility = View.GONE
            adsUnlimitedText.visibility = View.GONE

            val expiryText = when (provider) {
                "ios" -> getString(R.string.settings_ios_subscription, stringDate)
                "web" -> getString(R.string.settings_web_subscription, stringDate)
                "android" -> getString(R.string.settings_android_subscription, stringDate)
                else -> getString(R.string.settings_subscription, stringDate)
            }

            adsSubscriptionText.text = expiryText
        } else {
            // A subscription with no expiry date falls back to the subscribe offer even though
            // hasSubscription returned true.
            showSubscribeAds()
        }
    }

    private fun showSubscribeAds() {
        adsManageText.hide()
        adsSubscriptionText.hide()
        adsSubscribeText.show()
        adsUnlimitedText.show()

        // Each call sets a new listener, replacing the one before it.
        adsSubscribeText.setOnClickListener {
            Analytics.logSubscribeAds()

            purchaseRouter.startPurchase(
                childFragmentManager = childFragmentManager,
                source = "settings",
                onSubscribedCallback = {
                    vSubscriptionProgress?.show()

                    adsManageText.hide()
                    adsSubscriptionText.hide()
                    adsSubscribeText.hide()
                    adsUnlimitedText.hide()

                    checkSubscription()

                    vSubscriptionProgress?.hide()
                },
                onCancelledCallback = {
                    showSubscribeAds()
                }
            )
        }
    }

    /**
     * Switches to the progress view at once, before the service reports any state.
     */
    private fun downloadStyles() {
        showDownloadProgress()
        StylesLoadAndroidService.start(activity)
    }

    /**
     * When offline styles are unsupported, both the button and the progress layout stay hidden.
     */
    private fun showDownloadProgress() {
        if (offlineSupportChecker.isSupported()) {
            downloadStylesButton.visibility = View.GONE
            downloadStyleProgressLayout.visibility = View.VISIBLE
        } else {
            downloadStylesButton.visibility = View.GONE
            downloadStyleProgressLayout.visibility = View.GONE
        }
    }

    private fun loadAndroidSubscriptionData() = launch {
        try {
            // Keeps only the purchases whose OQlDo() equals the stored androidSku; an empty result
            // falls back to the expiry display.
            val purchases = billing.queryPurchases().filter { purchase -> purchase.OQlDo() == subscriptionService.androidSku() }

            if (purchases.isEmpty()) {
                showSubscriptionInfo("android")
            } else {
                try {
                    val skuDetails = billing.querySkuDetails(purchases.map { it.sku })
                    // Takes the first SKU detail that matches any kept purchase, and its title
                    // becomes the subscription text.
                    val sku = skuDetails.find { details -> purchases.any { details.sku == it.sku } }

                    if (sku != null) {
                        setSubscriptionText(sku.title)
                    } else {
                        showSubscriptionInfo("android")
                    }
                } catch (throwable: Throwable) {
                    showSubscriptionInfo("android")
                    l0I01.Oo1ll(throwable)
                }
            }
        } catch (throwable: Throwable) {
            l0I01.Oo1ll(throwable)
            showSubscriptionInfo("android")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the children are cancelled, so the scope stays active and the next onCreateView can
        // launch new jobs that bind to the new views.
        coroutineScope.coroutineContext.cancelChildren()
    }
}
