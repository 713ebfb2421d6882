package com.seltatia

import analytics.AppAnalytics
import analytics.destinations.AmplitudeDestinationFactory
import analytics.destinations.AppModule
import analytics.destinations.AppsFlyerDestination
import analytics.destinations.DestinationConfig
import analytics.destinations.DestinationNames
import analytics.destinations.FacebookDestination
import analytics.destinations.FirebaseDestination
import analytics.destinations.PaltaDestination
import analytics.settings.DebugLoggerCache
import analytics.events.AppComponent
import analytics.events.AppHolder
import analytics.events.AttributionListener
import analytics2.SessionListener
import analytics2.SessionTracker
import android.app.Application
import android.content.Context
import app.coroutine.AppHelper
import app.network.FaqNavigator
import app.signin.ActionFactory
import app.signin.AppActions
import app.signin.DialogHelper
import com.seltatia.crashreporting.CrashReportingTree
import com.seltatia.locale.LocaleHelper
import com.seltatia.notification.NotificationChannels
import config.DataStoreConfig
import device.info.InstallTimeInfo
import di.ProviderModule
import services.ServiceHolder
import timber.log.Timber

/**
 * The application: builds the app component once, before any screen asks for it.
 */
open class PrismaApplication : Application() {
    lateinit var appComponent: AppComponent
        private set

    /** Whether one of the app's activities is started; push and reminder receivers ask it. */
    val foregroundDetector = ConnectionMonitor()

    /** Counts offline sessions from the app's preferences; see SessionTracker. */
    val offlineSessionTracker: SessionListener by lazy { SessionTracker(appComponent.createPreferenceCache()) }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.INSTANCE.applyLanguage(base))
    }

    override fun onCreate() {
        super.onCreate()
        current = this
        registerActivityLifecycleCallbacks(foregroundDetector)
        val holder = AppHolder()
        holder.application = this
        // The modules carry no state of their own; the component's factories only null-check them.
        appComponent = AppComponent(
            holder, ProviderModule(), DialogHelper(0), DialogHelper(0), ServiceHolder(), AppModule(0),
            ActionFactory(0), FaqNavigator(0), DataStoreConfig(), FaqNavigator(0), FaqNavigator(0), AppHelper(0),
            FaqNavigator(0), AppActions(0), FaqNavigator(0), AppActions(0), AppActions(0), AppModule(0),
            FaqNavigator(0), ActionFactory(0),
        )
        // One process may create the application more than once (tests); plant the tree once.
        if (Timber.forest().none { it is CrashReportingTree }) Timber.plant(CrashReportingTree())
        // Events that name no destination go to Firebase and Amplitude; each event's list names the others. The Facebook
        // SDK is started by its provider (manifest); AppsFlyer hands its conversion data to the attribution listener;
        // Palta is a second Amplitude client that takes the "amplitude" events.
        val auth = appComponent.createAuthHelper()
        val preferences = appComponent.createPreferenceCache()
        val device = appComponent.createAnalyticsClient()
        AppAnalytics.initialize(
            appComponent.createDeviceInfo(), DestinationNames.firebaseAmplitudeList,
            listOf(FirebaseDestination(this, device, InstallTimeInfo(this), auth, preferences), FacebookDestination(this),
                AppsFlyerDestination(this, device, AttributionListener(this, auth, preferences, device)),
                AmplitudeDestinationFactory(this, auth, preferences, device), PaltaDestination(this, auth, preferences, device)),
            DestinationConfig(appComponent.sessionProvider.get() as DebugLoggerCache), false,
        )
        NotificationChannels.createAllNotificationChannel(this)
        NotificationChannels.createRemindersNotificationChannel(this)
    }

    companion object {
        private lateinit var current: PrismaApplication

        @JvmField
        val applicationGraph = ApplicationGraph

        @JvmStatic
        fun getInstance(): PrismaApplication = current

        @JvmStatic
        fun getAppComponent(context: Context): AppComponent =
            (context.applicationContext as PrismaApplication).appComponent

        @JvmStatic
        fun appComponent(context: Context): AppComponent = getAppComponent(context)

        @JvmStatic
        fun getAppForegroundDetector(context: Context): ConnectionMonitor =
            (context.applicationContext as PrismaApplication).foregroundDetector

        @JvmStatic
        fun getSessionTracker(context: Context): SessionListener =
            (context.applicationContext as PrismaApplication).offlineSessionTracker
    }

    object ApplicationGraph {
        @JvmStatic
        fun component(context: Context): AppComponent = getAppComponent(context)

        @JvmStatic
        fun get(context: Context): AppComponent = getAppComponent(context)

        fun appComponent(context: Context): AppComponent = getAppComponent(context)

        fun createActivityGraph(context: Context): AppComponent = getAppComponent(context)
    }
}
