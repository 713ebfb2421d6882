package com.seltatia.starter

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.prinezo.PrineZoGateway
import app.signin.ActionFactory
import app.signin.AppActions
import app.signin.AuthGateway
import app.starter.DeepLinkRouter
import app.starter.ExperimentsCallback
import app.starter.LoadPrineZoCoroutine
import app.starter.LoadSubscriptionServiceCoroutine
import app.starter.LoadSubscriptionSkusCoroutine
import app.starter.StarterInitCoroutine
import app.subscription.ProductIdSource
import app.subscription.SubscriptionManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.seltatia.PrismaApplication
import com.seltatia.main.home.HomeActivity
import com.seltatia.services.bootstrap.BootstrapIntentService
import consent.ConsentService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import prefs.PreferenceCache
import timber.log.Timber

/**
 * The launcher. Deep links to a screen go straight there; otherwise it waits (at most [EXPERIMENTS_TIMEOUT_SECONDS])
 * for the experiments' remote config, loads the cancel survey status, the subscription and the products, queues the
 * bootstrap work and opens the home screen. A verification link (prisma://verification/<token>) confirms the e-mail.
 */
class StarterActivity : AppCompatActivity() {
    lateinit var experimentsAnalytics: ExperimentsAnalytics
    lateinit var prineZoGateway: PrineZoGateway
    lateinit var subscriptionService: SubscriptionManager
    lateinit var subscriptionSkuListGateway: ProductIdSource
    lateinit var authGateway: AuthGateway
    lateinit var signInInteractor: Any
    lateinit var saveUploadPhotoGateway: ConsentService
    private lateinit var appPreferences: PreferenceCache

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var startupContinued = false
    private var finished = false

    fun getAppPreferences(): PreferenceCache = appPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = PrismaApplication.getAppComponent(this)
        experimentsAnalytics = ExperimentsAnalytics(applicationContext)
        prineZoGateway = component.getCacheManager()
        subscriptionService = component.getSubscriptionService()
        subscriptionSkuListGateway = component.getPurchaseManager()
        authGateway = component.createAuthHelper()
        signInInteractor = component.createSyncService()
        saveUploadPhotoGateway = BootstrapIntentService.createConsentManager(this)
        appPreferences = component.createPreferenceCache()

        // Links to a screen (promo, grace period, cancel survey) open it at once; verification links go
        // through the normal start, which confirms the token.
        val link = intent.data
        if (intent.action == Intent.ACTION_VIEW && link?.host != "verification") {
            val target = DeepLinkRouter(AppActions(0), prineZoGateway).resolveDeepLink(this, link)
            if (target != null) {
                AppActions.enqueueBootstrap(this)
                startActivity(target.intent)
                finished = true
                finish()
                return
            }
        }
        waitForExperiments()
    }

    private fun waitForExperiments() {
        val timedOut = Ref.BooleanRef()
        timedOut.element = true
        Observable.create<Boolean> { emitter ->
            FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) emitter.onNext(task.result == true) else emitter.onError(task.exception ?: IllegalStateException())
                emitter.onComplete()
            }
        }
            .timeout(EXPERIMENTS_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ExperimentsCallback(timedOut, this))
    }

    /** Runs once, after the experiments are known or the wait timed out. */
    fun continueStartup() {
        if (startupContinued || isFinishing) return
        startupContinued = true
        scope.launch {
            // The loads run side by side; one that fails is logged and does not hold up the start.
            listOf(
                launch { runCatching { LoadPrineZoCoroutine(this@StarterActivity).run() }.onFailure { Timber.e(it) } },
                launch { runCatching { LoadSubscriptionServiceCoroutine(this@StarterActivity).run() }.onFailure { Timber.e(it) } },
                launch { runCatching { LoadSubscriptionSkusCoroutine(this@StarterActivity).run() }.onFailure { Timber.e(it) } },
            ).joinAll()
            try {
                StarterInitCoroutine(this@StarterActivity).run()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e)
                proceed()
            }
        }
    }

    /**
     * Opens the home screen (first tab) and closes the launcher; on a first run (onboarding not yet shown) the
     * onboarding opens over home, which it leaves for when it finishes.
     */
    fun finishWithResult() {
        if (finished) return
        finished = true
        startActivity(HomeActivity.createIntent(this, 0))
        if (!appPreferences.getBoolean("ONBOARDING_SHOWN", false)) ActionFactory(0).openFaqOrOnboarding(this)
        finish()
    }

    /** Goes on to the home screen despite an error on the way. */
    fun proceed() = finishWithResult()

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val EXPERIMENTS_TIMEOUT_SECONDS = 5L
    }
}
