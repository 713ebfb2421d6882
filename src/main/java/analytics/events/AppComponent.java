/*
 * Wires the app's object graph by hand. The constructor builds a chain of javax.inject Provider
 * fields, each lambda or factory taking its inputs from providers assigned before it, and the
 * public methods hand out the results. Providers wrapped in DoubleCheck.provider build their
 * object on the first get and return that same instance afterwards, while the bare lambdas build a
 * new object on every get. The constructor's lambdas read AppHolder.application only when they are
 * invoked. The create and build methods construct fresh objects on each call, reusing the cached
 * Moshi, HTTP clients and managers.
 */
package analytics.events;

import analytics.destinations.AppModule;

import analytics.settings.DebugLoggerCache;
import analytics.settings.LocaleSettings;
import analytics.settings.ServiceFactory;
import analytics.settings.SessionSettings;

import actions.FlowFactory;

import app.analytics.ObjectHolder;

import app.api.auth.AuthApi;
import app.api.auth.UserApi;

import com.seltatia.api.push.PushApi;

import app.auth.tasks.PushRetryManager;

import app.beauty.SharedInstances;

import app.prinezo.PrineZoGateway;

import app.coroutine.AppHelper;

import app.library.sync.LibraryRepository;

import com.seltatia.db.AppDatabase;


import app.network.FaqNavigator;
import app.network.ResourceUrlProvider;
import app.starter.callbacks.ConsentManager;
import app.consent.api.DeviceConsentApi;
import app.consent.api.SavePhotosApi;
import app.network.ServiceProvider;

import app.network2.ApiErrorInterceptor;

import app.network2.ApiClientFactory;
import app.network2.AuthClientFactory;
import app.network2.PlainClientFactory;

import app.signin.ActionFactory;
import app.signin.AppActions;
import app.signin.AuthGateway;
import app.signin.AuthSessionStore;
import app.signin.DialogHelper;
import app.signin.GoogleSignInInteractor;
import app.signin.TokenRefresher;
import app.signin.UserProfileRepository;

import app.starter.callbacks.ConsentManager;
import app.consent.api.DeviceConsentApi;
import app.consent.api.SavePhotosApi;

import app.styles.sharing.StyleModelChecker;

import app.api.SubscriptionApi;
import app.api.library.LibraryApi;
import app.prinezo.PrineZoApi;
import app.styles.online.OnlineProcessingApi;
import app.styles.sharing.StyleImageUploader;
import api.StyleModelApi;
import image.save.ImageFileStorage;

import analytics2.SessionIdManager;

import app.subscription.BillingClientManager;
import app.subscription.BillingHolder;
import app.subscription.ProductIdSource;
import app.subscription.PurchaseFactory;
import app.subscription.SubscriptionCache;
import app.subscription.SubscriptionManager;

import com.bumptech.glide.Glide;

import com.squareup.moshi.Moshi;

import di.ProviderModule;
import config.DataStoreConfig;

import network.ConnectivityDetector;


import device.DeviceIdProvider;
import device.DeviceInfo;
import device.DeviceInformationProvider;
import device.DeviceTracker;
import device.UserInfo;

import okhttp3.OkHttpClient;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import onboarding.RemoteConfigHelper;

import prefs.PreferenceCache;

import services.ServiceHolder;

import com.seltatia.network.device.AndroidDeviceIdSource;

import sources.SourceFactory;

import images.DataStore;

import sync.SyncManager;



import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

public final class AppComponent {
    /**
     * Shared holder whose application field is read each time a lambda or factory method runs, not
     * copied at construction, so it must be set before the first get.
     */
    public final AppHolder application;
    public final DataStoreConfig dataStore;
    /**
     * This field and logger, tokenHolder, clock and network are only touched through getClass() in
     * the factory methods. That call throws NullPointerException when the matching module was
     * passed in as null.
     */
    public final AppHelper config;
    public final FaqNavigator settings;
    public final AppActions logger;
    public final FaqNavigator tokenHolder;
    public final AppActions clock;
    public final DialogHelper network;
    public final Provider apiClientProvider;
    public final Provider sessionProvider;
    public final Provider coreModule;
    public final Provider repositoryProvider;
    public final Provider moshiProvider;
    public final Provider interceptorChain;
    public final Provider okHttpProvider;
    public final Provider facebookProvider;
    public final Provider httpClientProvider;
    public final ServiceFactory cookieJarProvider;
    public final Provider retrofitProvider;
    public final Provider authProvider;
    public final Provider analyticsProvider;
    public final Provider deviceInfoProvider;
    public final Provider adsProvider;
    public final Provider billingProvider;
    public final Provider iapProvider;
    public final Provider apiServiceProvider;
    public final Provider pushProvider;
    public final Provider flowProvider;
    public final Provider userFlowProvider;
    public final Provider loginProvider;
    public final ServiceProvider profileProvider;
    public final Provider subscriptionProvider;
    public final Provider purchaseProvider;
    public final Provider subscriptionServiceProvider;
    public final Provider entitlementProvider;
    public final ServiceProvider notificationProvider;
    public final Provider analyticsClientProvider;
    public final Provider geoProvider;
    public final ServiceProvider experimentProvider;
    public final Provider mediaProvider;
    public final Provider resourcesFactory;
    public final ServiceProvider cacheProvider;
    public final Provider cacheManagerProvider;
    public final ServiceProvider monitorProvider;
    public final Provider contextHolder;
    public final Provider pushHandlerProvider;
    public final Provider sessionHolder;
    public final ServiceFactory clockProvider;
    public final Provider flagsProvider;
    public final ServiceProvider prefsProvider;
    public final Provider dispatcherProvider;
    public final Provider tokenProvider;
    public final Provider factoryProvider;
    public final ServiceProvider emitterProvider;
    public final Provider homeProvider;

    public AppComponent(AppHolder application, ProviderModule apiConfig, DialogHelper dialogHelper, DialogHelper network, ServiceHolder serviceHolder, AppModule appModule, ActionFactory actionFactory, FaqNavigator faqNavigator, DataStoreConfig dataStore, FaqNavigator navigator, FaqNavigator settings, AppHelper appHelper, FaqNavigator analyticsNavigator, AppActions appActions, FaqNavigator helpNavigator, AppActions actions, AppActions clock, AppModule analyticsModule, FaqNavigator serviceNavigator, ActionFactory settingsActionFactory) {
        this.application = application;
        this.dataStore = dataStore;
        this.config = appHelper;
        this.settings = settings;
        this.logger = appActions;
        this.tokenHolder = helpNavigator;
        this.clock = clock;
        this.network = network;
        // DoubleCheck.provider runs the lambda once, on the first get, and returns that instance
        // from then on. The one DeviceIdProvider is therefore shared by interceptorChain and
        // createAnalyticsClient.
        this.apiClientProvider = DoubleCheck.provider((Provider) () -> new AndroidDeviceIdSource(application.application));
        this.sessionProvider = DoubleCheck.provider((Provider) () -> new DebugLoggerCache());
        // Not cached: each get reads application.application again, so coreModule yields whatever
        // Application the holder has at that moment.
        Provider obj = () -> application.application;
        this.coreModule = obj;
        this.repositoryProvider = DoubleCheck.provider((Provider) () -> new ConnectivityDetector((Context) obj.get()));
        // Moshi consults adapters in the order they are added, so the two custom adapters and the
        // Date adapter take precedence over the reflective KotlinJsonAdapterFactory added last.
        // nullSafe lets a JSON null become a null Date instead of failing.
        this.moshiProvider = DoubleCheck.provider((Provider) () -> new Moshi.Builder().add(new com.seltatia.update.api.IntercomPostAdapter()).add(new com.seltatia.subscription.web.WebActionAdapter()).add(java.util.Date.class, new com.squareup.moshi.adapters.Rfc3339DateJsonAdapter().nullSafe())
                .add(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory()).build());
        Provider coreModule = this.coreModule;
        // Uncached, so every interceptorChain get also builds a fresh DeviceInfo.
        Provider serviceProvider = () -> new DeviceInfo((Context) coreModule.get());
        // Needs apiClientProvider assigned first. It then feeds okHttpProvider, billingProvider,
        // subscriptionServiceProvider and analyticsClientProvider.
        this.interceptorChain = () -> new DeviceInformationProvider((Context) coreModule.get(), (DeviceIdProvider) apiClientProvider.get(), (DeviceInfo) serviceProvider.get());
        // A new SessionIdManager on each get, handed to the kind-1 ApiClientFactory below.
        Provider delegatingTask = () -> new SessionIdManager((Context) coreModule.get());
        // Cached client at the root of the HTTP chain. Both PlainClientFactory providers below
        // wrap it.
        this.okHttpProvider = DoubleCheck.provider(new ApiClientFactory(apiConfig, coreModule, this.interceptorChain, delegatingTask, 1));
        Provider apiProvider = DoubleCheck.provider(new PlainClientFactory(apiConfig, this.okHttpProvider, 1));
        this.facebookProvider = DoubleCheck.provider((Provider) () -> new DataStore(Glide.with((Context) coreModule.get())));
        // This local shares the field's name but holds the kind-0 PlainClientFactory result and
        // becomes httpClientProvider, not okHttpProvider. retrofitProvider and apiServiceProvider
        // build on it.
        Provider okHttpProvider = DoubleCheck.provider(new PlainClientFactory(apiConfig, this.okHttpProvider, 0));
        this.httpClientProvider = okHttpProvider;
        // Uncached: each get makes a new ApiErrorInterceptor over the one cached Moshi.
        Provider delegatingTask2 = () -> new ApiErrorInterceptor((Moshi) moshiProvider.get());
        // One ServiceFactory instance, shared by retrofitProvider and apiServiceProvider.
        ServiceFactory cookieJarProvider = new ServiceFactory(this.sessionProvider, 0);
        this.cookieJarProvider = cookieJarProvider;
        // Callers cast its value to OkHttpClient. It is the client behind the ServiceProvider APIs
        // of kinds 0 to 6, both consent APIs, createSyncService and createApiService.
        this.retrofitProvider = DoubleCheck.provider(new ApiClientFactory(apiConfig, okHttpProvider, delegatingTask2, cookieJarProvider, 0));
        Provider coreModule1 = this.coreModule;
        // Not cached: each get gives a new PreferenceCache over the cached Moshi, the same as
        // createPreferenceCache.
        Provider authProvider = () -> new PreferenceCache((Context) coreModule1.get(), (Moshi) moshiProvider.get());
        this.authProvider = authProvider;
        // A new AuthSessionStore on each get. Consumers cast it to AuthGateway.
        this.analyticsProvider = () -> new AuthSessionStore((Context) coreModule1.get(), (PreferenceCache) authProvider.get());
        // Cached SessionSettings. buildConfig and getSessionStore read this same instance.
        Provider deviceInfoProvider = DoubleCheck.provider((Provider) () -> new SessionSettings());
        this.deviceInfoProvider = deviceInfoProvider;
        // Kind 1 yields the application's Resources on each get. This instance is passed on as it
        // is, not wrapped by DoubleCheck.provider.
        ResourcesProvider resourcesProvider = new ResourcesProvider(application, 1);
        // A new ResourceUrlProvider on each get, built from the Resources that resourcesProvider
        // fetches at that moment.
        this.adsProvider = () -> new ResourceUrlProvider((Resources) resourcesProvider.get());
        // billingProvider casts this provider's value to AuthApi. None of the ServiceProvider
        // fields is wrapped in DoubleCheck here, so whether a get reuses a service depends on
        // ServiceProvider itself.
        ServiceProvider urlProvider = new ServiceProvider(settings, this.retrofitProvider, this.moshiProvider, this.adsProvider, 0);
        // A fresh TokenRefresher on each get. It combines a new AuthSessionStore, the kind-0 API
        // and a new DeviceInformationProvider.
        this.billingProvider = () -> new TokenRefresher((AuthGateway) analyticsProvider.get(), (AuthApi) urlProvider.get(), (DeviceInformationProvider) interceptorChain.get());
        Provider moshi = this.moshiProvider;
        this.iapProvider = DoubleCheck.provider((Provider) () -> new SubscriptionCache((Context) coreModule.get(), (Moshi) moshi.get()));
        Provider dependencies = this.analyticsProvider;
        // Not wrapped: this factory is only an input to the kind-0 AuthClientFactory on the next
        // line, and that one caches the combined result.
        AuthClientFactory clientFactory = new AuthClientFactory(apiConfig, moshi, dependencies, this.billingProvider, this.iapProvider, 1);
        // The casts in createCoreService and authClient show this yields an OkHttpClient. It is
        // built on httpClientProvider rather than on retrofitProvider.
        this.apiServiceProvider = DoubleCheck.provider(new AuthClientFactory(apiConfig, this.httpClientProvider, clientFactory, cookieJarProvider, dependencies, 0));

        // Two separate cached FlowFactory results, one for each ActionFactory passed in.
        this.pushProvider = DoubleCheck.provider(new FlowFactory(actionFactory, 1));
        this.flowProvider = DoubleCheck.provider(new FlowFactory(settingsActionFactory, 1));
        // No replay and no extra buffer, with SUSPEND. An emit waits until every current
        // subscriber takes the value, and a value emitted while nobody subscribes is lost.
        // userFlowProvider and loginProvider are two distinct flows.
        this.userFlowProvider = DoubleCheck.provider((Provider) () -> SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND));
        this.loginProvider = DoubleCheck.provider((Provider) () -> SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND));

        // The only ServiceProvider built over apiServiceProvider. subscriptionServiceProvider
        // casts its value to SubscriptionApi.
        this.profileProvider = new ServiceProvider(settings, this.apiServiceProvider, this.moshiProvider, this.adsProvider, 7);

        // One BillingClientManager, read as a BillingHolder by subscriptionServiceProvider and
        // getTimer.
        this.subscriptionProvider = DoubleCheck.provider((Provider) () -> new BillingClientManager((Context) coreModule.get()));

        // Kind 0 over the SubscriptionApi provider. Its value is cast to ProductIdSource.
        this.purchaseProvider = DoubleCheck.provider(new PurchaseFactory(actions, this.profileProvider, this.authProvider, 0));

        // Takes six earlier fields, and all of them must already be assigned. entitlementProvider
        // reads the result.
        this.subscriptionServiceProvider = DoubleCheck.provider((Provider) () -> new SubscriptionManager((Context) coreModule.get(), (SubscriptionCache) iapProvider.get(), (SubscriptionApi) profileProvider.get(), (BillingHolder) subscriptionProvider.get(), (ProductIdSource) purchaseProvider.get(), (DeviceInformationProvider) interceptorChain.get()));

        // Kind 1 of the same factory, this time over the cached SubscriptionManager.
        this.entitlementProvider = DoubleCheck.provider(new PurchaseFactory(actions, this.subscriptionServiceProvider, this.authProvider, 1));

        // Kind 4. analyticsClientProvider casts its value to SavePhotosApi.
        this.notificationProvider = new ServiceProvider(settings, this.retrofitProvider, this.moshiProvider, this.adsProvider, 4);

        // This cached ConsentManager is separate from the ones getSettings builds on each call.
        this.analyticsClientProvider = DoubleCheck.provider((Provider) () -> new ConsentManager((Context) coreModule.get(), (DeviceInformationProvider) interceptorChain.get(), (SavePhotosApi) notificationProvider.get(), (PreferenceCache) authProvider.get()));
        // getLocaleProvider casts this value to LocaleSettings.
        this.geoProvider = DoubleCheck.provider(new SourceFactory(serviceNavigator, 5));
        // Kind 3, cast to LibraryApi by mediaProvider.
        this.experimentProvider = new ServiceProvider(settings, this.retrofitProvider, this.moshiProvider, this.adsProvider, 3);
        this.mediaProvider = DoubleCheck.provider((Provider) () -> new LibraryRepository((PreferenceCache) authProvider.get(), (LibraryApi) experimentProvider.get(), (ConnectivityDetector) repositoryProvider.get(), (AuthGateway) analyticsProvider.get()));
        // Kind 0 of ResourcesProvider, cached, so its single value is a BottomSheetModel rather
        // than Resources.
        this.resourcesFactory = DoubleCheck.provider(new ResourcesProvider(application, 0));
        // Kind 1, cast to PrineZoApi by cacheManagerProvider.
        this.cacheProvider = new ServiceProvider(settings, this.retrofitProvider, this.moshiProvider, this.adsProvider, 1);
        this.cacheManagerProvider = DoubleCheck.provider((Provider) () -> new PrineZoGateway((PreferenceCache) authProvider.get(), (PrineZoApi) cacheProvider.get()));
        // Kind 2, passed without a cast to the ProviderHolder behind flagsProvider.
        this.monitorProvider = new ServiceProvider(settings, this.retrofitProvider, this.moshiProvider, this.adsProvider, 2);

        // A second uncached reader of the holder, used where an Application rather than a Context
        // is cast.
        this.contextHolder = () -> application.application;
        Provider contextHolder = this.contextHolder;
        // The database is created once, on first use, and pushHandlerProvider caches the dao taken
        // from that single instance.
        Provider handlerProvider = DoubleCheck.provider((Provider) () -> AppActions.createDatabase((Application) contextHolder.get()));
        this.pushHandlerProvider = DoubleCheck.provider((Provider) () -> ((AppDatabase) handlerProvider.get()).dao());

        // ComponentProvider kind 0 built in place: the device's stored app info.
        this.sessionHolder = () -> new UserInfo((Context) coreModule.get(), (PreferenceCache) authProvider.get());
        // Read by flagsProvider.
        this.clockProvider = new ServiceFactory(this.moshiProvider, 1);
        // Kind 7 ProviderHolder combining the kind-2 API, the per-get PreferenceCache and
        // UserInfo, the cached dao and clockProvider.
        this.flagsProvider = DoubleCheck.provider(new app.analytics.ProviderHolder(appHelper, this.monitorProvider, this.authProvider, this.pushHandlerProvider, this.sessionHolder, this.clockProvider, 7));

        // Kind 6, cast to OnlineProcessingApi by tokenProvider.
        this.prefsProvider = new ServiceProvider(settings, this.retrofitProvider, this.moshiProvider, this.adsProvider, 6);
        // This one provider feeds tokenProvider and homeProvider.
        this.dispatcherProvider = () -> new ImageFileStorage((Context) coreModule.get());
        // Because dispatcherProvider is uncached, this uploader and homeProvider's checker each
        // get their own ImageFileStorage.
        this.tokenProvider = DoubleCheck.provider((Provider) () -> new StyleImageUploader((Context) coreModule.get(), (OnlineProcessingApi) prefsProvider.get(), (ImageFileStorage) dispatcherProvider.get()));
        // The singleton instance is itself the Provider, and DoubleCheck keeps the first object it
        // returns.
        this.factoryProvider = DoubleCheck.provider(SharedInstances.INSTANCE);
        // Kind 5, cast to StyleModelApi by homeProvider.
        this.emitterProvider = new ServiceProvider(settings, this.retrofitProvider, this.moshiProvider, this.adsProvider, 5);
        this.homeProvider = DoubleCheck.provider((Provider) () -> new StyleModelChecker((Context) coreModule.get(), (LibraryRepository) mediaProvider.get(), (ImageFileStorage) dispatcherProvider.get(), (StyleModelApi) emitterProvider.get()));
    }

    /**
     * A fresh PreferenceCache on each call. createRequestFactory and preferenceCache are aliases,
     * so no two calls among the three share an instance.
     */
    public final PreferenceCache createPreferenceCache() {
        return new PreferenceCache(application.application, (Moshi) moshiProvider.get());
    }

    public final PreferenceCache createRequestFactory() {
        return createPreferenceCache();
    }

    public final PreferenceCache preferenceCache() {
        return createPreferenceCache();
    }

    /**
     * SyncManager and DeviceTracker each receive their own PreferenceCache, because both calls
     * here construct one. The getClass() call on clock throws if that module was null.
     */
    public final SyncManager createSyncManager() {
        PreferenceCache preferenceCache = createPreferenceCache();
        DeviceTracker deviceConnectivity = createTracker();
        this.clock.getClass();
        return new SyncManager(preferenceCache, deviceConnectivity);
    }

    public final PrineZoGateway getCacheManager() {
        return (PrineZoGateway) cacheManagerProvider.get();
    }

    /**
     * Builds a new Retrofit UserApi on every call over the apiServiceProvider client, whereas the
     * ServiceProvider APIs use retrofitProvider. The base URL comes from a fresh
     * ResourceUrlProvider.
     */
    public final UserProfileRepository createCoreService() {
        PreferenceCache preferenceCache = createPreferenceCache();
        AuthSessionStore authSessionStore = createAuthHelper();
        OkHttpClient apiClient = (OkHttpClient) apiServiceProvider.get();
        Moshi moshi = (Moshi) moshiProvider.get();
        ResourceUrlProvider resourceUrl = buildConfig();
        // Retrofit's baseUrl rejects a URL whose path does not end in a slash, so getApiUrl must
        // return one that does.
        UserApi userApi = new Retrofit.Builder().baseUrl(resourceUrl.getApiUrl()).addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(moshi)).client(apiClient).build().create(UserApi.class);
        SubscriptionManager subscriptionManager = (SubscriptionManager) subscriptionServiceProvider.get();
        tokenHolder.getClass();
        // Throws if the cached SubscriptionManager is null, before the repository is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionManager, "subscriptionService");
        return new UserProfileRepository(preferenceCache, authSessionStore, userApi, subscriptionManager);
    }

    public final ConnectivityDetector getConnectivity() {
        return (ConnectivityDetector) repositoryProvider.get();
    }

    public final DataStore getAdsClient() {
        return (DataStore) facebookProvider.get();
    }

    public final MutableSharedFlow getEventFlow() {
        return (MutableSharedFlow) userFlowProvider.get();
    }

    public final MutableSharedFlow flow() {
        return getEventFlow();
    }

    public final BillingHolder getTimer() {
        return (BillingHolder) subscriptionProvider.get();
    }

    /**
     * checkNotNullFromProvides throws NullPointerException when AppHolder.application is still
     * unset.
     */
    public final GoogleSignInInteractor createSyncService() {
        Application application = this.application.application;
        Preconditions.checkNotNullFromProvides(application);
        AuthSessionStore authSessionStore = createAuthHelper();
        OkHttpClient okHttpClient = (OkHttpClient) retrofitProvider.get();
        Moshi moshi = (Moshi) moshiProvider.get();
        ResourceUrlProvider resourceUrl = buildConfig();
        // The AuthApi is built by the static ServiceProvider helper over the retrofitProvider
        // client, separately from the kind-0 provider instance.
        AuthApi dataApi = ServiceProvider.provideAuthApi(settings, okHttpClient, moshi, resourceUrl);
        DeviceInformationProvider deviceInformation = createAnalyticsClient();
        SubscriptionManager subscriptionManager = (SubscriptionManager) subscriptionServiceProvider.get();
        logger.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionManager, "subscriptionService");
        return new GoogleSignInInteractor(application, authSessionStore, dataApi, deviceInformation, subscriptionManager);
    }

    public final SessionSettings getSessionStore() {
        return (SessionSettings) deviceInfoProvider.get();
    }

    /**
     * A new DeviceTracker, with its own PreferenceCache, on each call.
     */
    public final DeviceTracker createTracker() {
        Application application = this.application.application;
        Preconditions.checkNotNullFromProvides(application);
        PreferenceCache preferenceCache = createPreferenceCache();
        this.config.getClass();
        return new DeviceTracker(application, preferenceCache);
    }

    public final ConsentManager getAnalyticsClient() {
        return (ConsentManager) analyticsClientProvider.get();
    }

    public final SubscriptionManager getSubscriptionService() {
        return (SubscriptionManager) subscriptionServiceProvider.get();
    }

    public final ProductIdSource getPurchaseManager() {
        return (ProductIdSource) purchaseProvider.get();
    }

    public final LocaleSettings getLocaleProvider() {
        return (LocaleSettings) geoProvider.get();
    }

    public final LibraryRepository getBillingClient() {
        return (LibraryRepository) mediaProvider.get();
    }

    /**
     * Each call yields a new DeviceInfo, which createAnalyticsClient depends on.
     */
    public final DeviceInfo createDeviceInfo() {
        Application application = this.application.application;
        Preconditions.checkNotNullFromProvides(application);
        this.network.getClass();
        return new DeviceInfo(application);
    }

    public final StyleModelChecker getUserRepository() {
        return (StyleModelChecker) homeProvider.get();
    }

    /**
     * Builds a new PushApi on each call, following the same steps as createCoreService but over
     * the retrofitProvider client.
     */
    public final PushRetryManager createApiService() {
        OkHttpClient okHttpClient = (OkHttpClient) retrofitProvider.get();
        Moshi moshi = (Moshi) moshiProvider.get();
        ResourceUrlProvider resourceUrl = buildConfig();
        this.settings.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moshi, "moshi");
        String baseUrl = resourceUrl.getApiUrl();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(moshi));
        builder.client(okHttpClient);
        PushApi pushApi = (PushApi) builder.build().create(PushApi.class);
        Preconditions.checkNotNullFromProvides(pushApi);
        PreferenceCache preferenceCache = createPreferenceCache();
        DeviceInformationProvider deviceInformation = createAnalyticsClient();
        this.config.getClass();
        return new PushRetryManager(pushApi, preferenceCache, deviceInformation);
    }

    /**
     * Performs the same construction as analyticsProvider, done directly here so that the
     * Application null check applies. Each call returns a new store.
     */
    public final AuthSessionStore createAuthHelper() {
        Application application = this.application.application;
        Preconditions.checkNotNullFromProvides(application);
        PreferenceCache preferenceCache = createPreferenceCache();
        this.logger.getClass();
        return new AuthSessionStore(application, preferenceCache);
    }

    /** The client that stamps each request with the signed-in user's id and token (the social screens' API). */
    public final OkHttpClient authClient() {
        return (OkHttpClient) apiServiceProvider.get();
    }

    public final Moshi getMoshi() {
        return (Moshi) moshiProvider.get();
    }

    /**
     * Getting deviceInfoProvider creates the shared SessionSettings if it does not exist yet, and
     * here it is only null-checked. The URL provider itself is new on each call and reads the
     * holder's current Resources.
     */
    public final ResourceUrlProvider buildConfig() {
        SessionSettings settingsValue = (SessionSettings) deviceInfoProvider.get();
        Resources resources = ResourcesProvider.resourcesOf(application);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsValue, "debugGateway");
        return new ResourceUrlProvider(resources);
    }

    public final RemoteConfigHelper createRemoteConfig() {
        return new RemoteConfigHelper((Moshi) moshiProvider.get());
    }

    /**
     * Matches interceptorChain.get(): a new DeviceInformationProvider around the cached device id
     * source and a fresh DeviceInfo.
     */
    public final DeviceInformationProvider createAnalyticsClient() {
        return new DeviceInformationProvider(application.application, (DeviceIdProvider) apiClientProvider.get(), createDeviceInfo());
    }

    public final Moshi provideMoshi() {
        return getMoshi();
    }

    public final AuthSessionStore provideAuthHelper() {
        return createAuthHelper();
    }

    /**
     * provideAuthHelper and provideAuthGateway both hand out a new AuthSessionStore on each call.
     * The second exposes it through its AuthGateway type.
     */
    public final AuthGateway provideAuthGateway() {
        return createAuthHelper();
    }

    /**
     * Returns the single cached SubscriptionManager.
     */
    public final SubscriptionManager provideSessionStore() {
        return getSubscriptionService();
    }

    /**
     * Both methods return a new RemoteConfigHelper over the cached Moshi.
     */
    public final RemoteConfigHelper provideRemoteConfig() {
        return createRemoteConfig();
    }

    public final RemoteConfigHelper remoteConfig() {
        return createRemoteConfig();
    }

    /**
     * These three pass through to the cached connectivity, locale and library instances.
     */
    public final ConnectivityDetector connectivityDetector() {
        return getConnectivity();
    }

    public final LocaleSettings localeProvider() {
        return getLocaleProvider();
    }

    public final LibraryRepository libraryRepository() {
        return getBillingClient();
    }

    /** The user's consent choice, sent to the server by the consent screen (see com.seltatia.consent.ConsentService). */
    public final DeviceConsentApi getDeviceConsentApi() {
        // A new Retrofit and API object on each call, over the retrofitProvider client, with a
        // base URL read from a new ResourceUrlProvider.
        return new Retrofit.Builder().baseUrl(((ResourceUrlProvider) adsProvider.get()).getApiUrl())
                .addConverterFactory(MoshiConverterFactory.create((Moshi) moshiProvider.get())).client((OkHttpClient) retrofitProvider.get()).build()
                .create(DeviceConsentApi.class);
    }

    /** Photo-saving consent, allowed or rejected on the server (see ConsentManager). */
    public final ConsentManager getSettings() {
        // Unlike getAnalyticsClient, this builds a new ConsentManager on every call, with fresh
        // device information and a fresh PreferenceCache.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(((ResourceUrlProvider) adsProvider.get()).getApiUrl())
                .addConverterFactory(MoshiConverterFactory.create((Moshi) moshiProvider.get())).client((OkHttpClient) retrofitProvider.get()).build();
        return new ConsentManager(application.application, createAnalyticsClient(), retrofit.create(SavePhotosApi.class), createPreferenceCache());
    }
}
