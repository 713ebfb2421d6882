package com.seltatia.services.bootstrap

import analytics2.SessionIdManager
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.auth.tasks.PushRetryManager
import app.bootstrap.BootstrapTask
import app.consent.api.SavePhotosApi
import app.feed.IntercomGateway
import app.prinezo.PrineZoGateway
import app.starter.callbacks.ConsentManager
import app.subscription.SubscriptionManager
import com.seltatia.PrismaApplication
import consent.ConsentService
import okhttp3.OkHttpClient
import onboarding.RemoteConfigHelper
import prefs.PreferenceCache
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber

/**
 * Start-up work off the main thread: runs the steps of [BootstrapTask] one after another (session, consent sync,
 * news feed, cancel survey, push token, subscription, performance flag, promo cache, stale preferences).
 */
class BootstrapIntentService : JobIntentService() {
    lateinit var sessionTracker: SessionIdManager
    lateinit var preferenceCache: PreferenceCache
    lateinit var remoteConfigProvider: RemoteConfigHelper
    lateinit var promoInteractor: Any
    /** The news feed repository needs the likes database; when that cannot be opened the feed step skips. */
    var intercomGateway: IntercomGateway? = null
    lateinit var prineZoGateway: PrineZoGateway
    lateinit var pushTokenGateway: PushRetryManager
    lateinit var subscriptionService: SubscriptionManager
    private lateinit var consentManager: ConsentManager

    fun getConsentManager(): ConsentService = consentManager

    override fun onCreate() {
        super.onCreate()
        val component = PrismaApplication.getAppComponent(this)
        sessionTracker = SessionIdManager(applicationContext)
        preferenceCache = component.createPreferenceCache()
        remoteConfigProvider = component.createRemoteConfig()
        promoInteractor = component.createSyncManager()
        prineZoGateway = component.getCacheManager()
        pushTokenGateway = component.createApiService()
        subscriptionService = component.getSubscriptionService()
        intercomGateway = runCatching { component.flagsProvider.get() as IntercomGateway }.onFailure { Timber.e(it) }.getOrNull()
        consentManager = createConsentManager(this)
    }

    override fun onHandleWork(intent: Intent) {
        // Each step stands alone: one that fails is logged and the next one still runs.
        for (taskId in 0..STEP_COUNT - 1) {
            try {
                BootstrapTask(this, taskId).call()
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    companion object {
        @JvmField
        val JOB_ID = 1001
        private const val STEP_COUNT = 9

        @JvmStatic
        fun start(context: Context) {
            enqueueWork(context, BootstrapIntentService::class.java, JOB_ID, Intent())
        }

        @JvmStatic
        fun bootstrap(context: Context) = start(context)

        /** The save-photos consent client: the API on the app's server, the device id and the app's preferences. */
        @JvmStatic
        fun createConsentManager(context: Context): ConsentManager {
            val component = PrismaApplication.getAppComponent(context)
            val api = Retrofit.Builder().baseUrl(component.buildConfig().getApiUrl())
                .addConverterFactory(MoshiConverterFactory.create(component.getMoshi()))
                .client(component.retrofitProvider.get() as OkHttpClient)
                .build().create(SavePhotosApi::class.java)
            return ConsentManager(context.applicationContext, component.createAnalyticsClient(), api, component.createPreferenceCache())
        }
    }
}
