package com.seltatia.main.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.home.ActivityStateCoroutine
import app.home.HomeClickListener
import app.home.UpdateDownloadListener
import app.popup.setup
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import consent.ConsentService
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.component.subscription.popup.graceperiod.GracePeriodPopup
import com.seltatia.main.gallery.GalleryFragment
import databinding.ActivityHomeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.ceil
import launcher.CoroutineLauncher
import legal.LegalGateway
import legal.LegalGatewayImpl
import com.seltatia.widgets.popup.PopupView

/**
 * Main screen: the gallery tab, a settings button, the legal-terms card and the promo dialog. The
 * tab passed to [createIntent] is kept in [pendingAction] and handled once the screen resumes.
 */
class HomeActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    @JvmField
    var binding: ActivityHomeBinding? = null

    @JvmField
    var legalGateway: LegalGateway? = null

    @JvmField
    var consentService: ConsentService? = null

    /** 1 shows the promo dialog, 8 the grace-period notice, 9 the trial cancel survey. */
    @JvmField
    var pendingAction: Int = 0

    /** Job observing a loading status; cancelled when the status reaches FINISHED. */
    @JvmField
    var statusJob: Job? = null

    /** In-app updates: a downloaded update is offered through a snackbar ([UpdateDownloadListener]). */
    val updateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    private val updateListener = UpdateDownloadListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityHomeBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        val component = PrismaApplication.getAppComponent(this)
        legalGateway = LegalGatewayImpl(component.createRequestFactory())
        consentService = component.getSettings()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.home_content, GalleryFragment(), "GalleryFragment")
                .commit()
        }
        binding.settingsButton.setOnClickListener(HomeClickListener(this, 0))
        binding.legalAcceptButton.setOnClickListener(HomeClickListener(this, 2))
        binding.vLegalView.visibility =
            if (legalGateway?.isAcceptanceNeeded == true) View.VISIBLE else View.GONE
        readIntent(intent)
        checkForUpdate()
    }

    /** Starts a flexible (type 0) update download when the store has a newer version. */
    private fun checkForUpdate() {
        updateManager.registerListener(updateListener)
        updateManager.getAppUpdateInfo().addOnSuccessListener { info ->
            if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(0)) {
                updateManager.startUpdateFlowForResult(info, 0, this, REQUEST_UPDATE)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        readIntent(intent)
    }

    private fun readIntent(intent: Intent) {
        pendingAction = intent.getIntExtra(EXTRA_TAB, 0)
        intent.removeExtra(EXTRA_TAB)
        if (intent.getBooleanExtra(EXTRA_SHOW_IMPORT_ERROR, false)) {
            intent.removeExtra(EXTRA_SHOW_IMPORT_ERROR)
            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingAction != 0) {
            CoroutineLauncher.launch(this, null, ActivityStateCoroutine(this, null), 3)
        }
    }

    override fun onDestroy() {
        updateManager.unregisterListener(updateListener)
        cancel()
        super.onDestroy()
    }

    /**
     * Pending action 8: the grace-period popup over home, for the subscription the server reported
     * (its product and the days until it ends); its button opens the store's subscription page.
     */
    fun showGracePeriodPopup() {
        val subscription = PrismaApplication.getAppComponent(this).getSubscriptionService()
        val expiration = subscription.getExpirationCalendar()?.timeInMillis
        val days = if (expiration == null) 0 else ceil((expiration - System.currentTimeMillis()) / 86_400_000.0).toInt().coerceAtLeast(0)
        val popup = GracePeriodPopup(this, subscription.subscriptionCache.getSubscriptionDto()?.productId.orEmpty(), packageName, days, true)
        val popupView = PopupView(this, null)
        (findViewById<View>(android.R.id.content) as ViewGroup).addView(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        launch { popupView.setup(popup, {}, {}) }
    }

    /** Runs an action recorded for this screen. */
    fun runAction(action: Runnable) {
        action.run()
    }

    companion object {
        const val EXTRA_TAB = "EXTRA_TAB"
        const val EXTRA_PROMO_ID = "EXTRA_PROMO_ID"
        const val EXTRA_SHOW_IMPORT_ERROR = "EXTRA_SHOW_IMPORT_ERROR"
        const val REQUEST_UPDATE = 4711
        const val DEFAULT_START_MODE = 0

        /** Opens home on the tab or action [mode] (see [createIntent]). */
        @JvmStatic
        fun start(context: Context, mode: Int) = context.startActivity(createIntent(context, mode))

        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, tab: Int = 0): Intent =
            Intent(context, HomeActivity::class.java)
                .putExtra(EXTRA_TAB, tab)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        /** Home opened from a local reminder: its type under "local_push_type". */
        @JvmStatic
        fun createIntent(context: Context, localPushType: String): Intent =
            createIntent(context).putExtra("local_push_type", localPushType)

        @JvmStatic
        @JvmOverloads
        fun start(activity: Activity, tab: Int = 0) {
            activity.startActivity(createIntent(activity, tab))
        }

        /** Pending action 1: the promo dialog. */
        @JvmStatic
        fun handlePendingLaunch(activity: HomeActivity) {
            HomeClickListener(activity, 1).onClick(null)
        }
    }
}
