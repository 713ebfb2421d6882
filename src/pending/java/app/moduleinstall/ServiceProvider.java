package app.moduleinstall;

import android.app.Application;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import apicall.RemoteCall;

import apiclient.ApiClient;
import apiclient.ServiceClient;

import binder.ParcelCodec;

import binderproxy.BinderProxyBase;

import charset.ByteDecoder;

import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.seltatia.db.AppDatabase;
import com.seltatia.services.bootstrap.BootstrapIntentService;

import common.ContextService;
import common.Preconditions;
import app.subscription.SubscriptionManager;

import content.ContentRepository;

import coremodules.CoreModule;
import coremodules.PreferencesModule;
import coremodules.ServiceRegistry;

import coroutine.CoroutineSetup;
import coroutine.StateHolder;
import coroutine.WorkSource;

import data.DataRepository;

import datamodules.DatabaseModule;

import analytics.destinations.AppModule;


import kotlinx.coroutines.flow.H_2;

import image.save.ImageFileStorage;

import onboarding.OnboardingModule;
import onboarding.RemoteConfigHelper;

import app.parcel.OnlineProcessingSettings;

import javax.inject.Provider;

import purchases.PurchaseHistory;

import range.Bound;

import remote.RemoteApi;

import settings.AppConfig;
import settings.ConfigPreferences;
import settings.ConfigStore;

import storage.LocalStorage;


import tasks.TaskCompletion;

import tracking.EventTracker;

import util.Checks;

import work.TaskRunner;

/**
 * One class serves several interfaces. kind picks the branch in each provide method, and the roles
 * of source and holder depend on the constructor used.
 */
public final class ServiceProvider implements RemoteCall, Provider, ByteDecoder {
    public int kind;
    public final Object source;
    public Object holder;

    public ServiceProvider(Object source, int kind, Object holder) {
        this.kind = kind;
        this.source = source;
        this.holder = holder;
    }

    public ServiceProvider(AppModule module) {
        this(module, 6);
    }

    public ServiceProvider(AppModule module, int kind) {
        this.kind = kind;
        this.source = module;
        // holder refers to this instance itself.
        this.holder = this;
    }

    // The key parameter only selects the variant.
    public ServiceProvider(AppModule module, Checks key) {
        this(module, 11);
    }

    public ServiceProvider(AppModule module, ActivityKey key) {
        this(module, 17);
    }

    public ServiceProvider(AppModule module, FragmentKey key) {
        this(module, 15);
    }

    public ServiceProvider(AppModule module, ViewModelKey key) {
        this(module, 14);
    }

    public ServiceProvider(AppModule module, WorkerKey key) {
        this(module, 19);
    }

    public ServiceProvider(AppModule module, ServiceKey key) {
        this(module, 16);
    }

    public ServiceProvider(WorkSource source) {
        this.kind = 2;
        this.holder = new StateHolder(0);
        this.source = source;
        // The fields are set before the coroutine setup check runs.
        CoroutineSetup.ensureReady();
    }

    public ServiceProvider(Bound source, Bound holder) {
        this.kind = 3;
        // getClass() throws NullPointerException for a null argument, so both bounds are required.
        source.getClass();
        holder.getClass();
        if (0.0f <= 0.0f) {
            this.source = source;
            this.holder = holder;
            return;
        }
        throw new IllegalArgumentException();
    }

    public final OnlineProcessingSettings provideRepository() {
        switch (this.kind) {
            case 15:
                {
                    EventTracker tracker = ((AppModule) this.source).eventTracker();
                    H_2 flow = ((AppModule) this.source).processingFlow();
                    // Only the flow is checked here. The tracker is passed on as returned.
                    dagger.internal.Preconditions.checkNotNullFromProvides(flow);
                    return new OnlineProcessingSettings(tracker, flow);
                }
            case 16:
                {
                    EventTracker tracker = ((AppModule) this.source).eventTracker();
                    H_2 flow = ((AppModule) this.source).processingFlow();
                    dagger.internal.Preconditions.checkNotNullFromProvides(flow);
                    return new OnlineProcessingSettings(tracker, flow);
                }
            default:
                {
                    EventTracker tracker = ((AppModule) this.source).eventTracker();
                    H_2 flow = ((AppModule) this.source).processingFlow();
                    dagger.internal.Preconditions.checkNotNullFromProvides(flow);
                    return new OnlineProcessingSettings(tracker, flow);
                }
        }
    }

    // Non-negative bytes map to themselves; negative bytes index the char table held in source.
    @Override
    public final String decode(byte[] bytes) {
        // Each byte gives exactly one char, so the output length equals the input length, and
        // empty input gives an empty string.
        char[] chars = new char[bytes.length];
        for (int index = 0; index < bytes.length; index++) {
            int value = bytes[index];
            char c;
            if (value >= 0) {
                c = (char) value;
            } else {
                char[] table = (char[]) this.source;
                // Negative bytes shift to 0 through 127: -128 becomes 0 and -1 becomes 127. The
                // table must therefore hold at least 128 chars.
                value += 128;
                c = table[value];
            }
            chars[index] = c;
        }
        return new String(chars);
    }

    @Override
    public final void sendRequest(ApiClient client, Object obj) {
        ServiceClient serviceClient = (ModuleInstallApiClient) client;
        TaskCompletion completion = (TaskCompletion) obj;
        InstallResultCallback callback = new InstallResultCallback(completion);
        BinderProxyBase service = (ModuleInstallClient) serviceClient.getService();
        // holder must be an ApiFeatureRequest or null.
        Parcelable request = (ApiFeatureRequest) this.holder;
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(service.descriptor);
        ParcelCodec.writeInterface(parcel, callback);
        // A leading int marks presence: 0 means no request follows, and 1 means the request body
        // follows.
        if (request == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            request.writeToParcel(parcel, 0);
        }
        ParcelCodec.writeInterface(parcel, null);
        // The parcel order is token, callback, request, null binder, and the call goes out as
        // transaction code 2. The order must match the receiving side.
        service.transact(parcel, 2);
    }

    public final AppConfig provideConfig() {
        switch (this.kind) {
            case 6:
                {
                    Application application = ((AppModule) this.source).applicationModule.application;
                    // The application and the store are checked, and the preferences are used as
                    // returned.
                    dagger.internal.Preconditions.checkNotNullFromComponent(application);
                    ConfigStore store = (ConfigStore) ((AppModule) this.source).configStoreProvider.get();
                    dagger.internal.Preconditions.checkNotNullFromProvides(store);
                    ConfigPreferences preferences = ((AppModule) this.source).configPreferences();
                    return new AppConfig(application, store, preferences);
                }
            case 11:
                {
                    Application application = ((AppModule) this.source).applicationModule.application;
                    dagger.internal.Preconditions.checkNotNullFromComponent(application);
                    ConfigStore store = (ConfigStore) ((AppModule) this.source).configStoreProvider.get();
                    dagger.internal.Preconditions.checkNotNullFromProvides(store);
                    ConfigPreferences preferences = ((AppModule) this.source).configPreferences();
                    return new AppConfig(application, store, preferences);
                }
            default:
                {
                    Application application = ((AppModule) this.source).applicationModule.application;
                    dagger.internal.Preconditions.checkNotNullFromComponent(application);
                    ConfigStore store = (ConfigStore) ((AppModule) this.source).configStoreProvider.get();
                    dagger.internal.Preconditions.checkNotNullFromProvides(store);
                    ConfigPreferences preferences = ((AppModule) this.source).configPreferences();
                    return new AppConfig(application, store, preferences);
                }
        }
    }

    public final OnboardingModule provideNetworkConfig() {
        switch (this.kind) {
            case 6:
                {
                    EventTracker tracker = ((AppModule) this.source).eventTracker();
                    RemoteConfigHelper configHelper = ((AppModule) this.source).remoteConfigHelper();
                    SubscriptionManager subscriptionManager = ((AppModule) this.source).subscriptionManager();
                    dagger.internal.Preconditions.checkNotNullFromProvides(subscriptionManager);
                    return new OnboardingModule(tracker, configHelper, subscriptionManager);
                }
            case 14:
                {
                    EventTracker tracker = ((AppModule) this.source).eventTracker();
                    RemoteConfigHelper configHelper = ((AppModule) this.source).remoteConfigHelper();
                    SubscriptionManager subscriptionManager = ((AppModule) this.source).subscriptionManager();
                    dagger.internal.Preconditions.checkNotNullFromProvides(subscriptionManager);
                    return new OnboardingModule(tracker, configHelper, subscriptionManager);
                }
            case 16:
                {
                    EventTracker tracker = ((AppModule) this.source).eventTracker();
                    RemoteConfigHelper configHelper = ((AppModule) this.source).remoteConfigHelper();
                    SubscriptionManager subscriptionManager = ((AppModule) this.source).subscriptionManager();
                    dagger.internal.Preconditions.checkNotNullFromProvides(subscriptionManager);
                    return new OnboardingModule(tracker, configHelper, subscriptionManager);
                }
            default:
                {
                    EventTracker tracker = ((AppModule) this.source).eventTracker();
                    RemoteConfigHelper configHelper = ((AppModule) this.source).remoteConfigHelper();
                    SubscriptionManager subscriptionManager = ((AppModule) this.source).subscriptionManager();
                    dagger.internal.Preconditions.checkNotNullFromProvides(subscriptionManager);
                    return new OnboardingModule(tracker, configHelper, subscriptionManager);
                }
        }
    }

    public final TaskRunner provideTaskRunner() {
        switch (this.kind) {
            case 6:
                {
                    // The config and storage are built through the methods with this same kind.
                    AppConfig config = provideConfig();
                    ServiceRegistry registry = ((AppModule) this.source).serviceRegistry();
                    ImageFileStorage storage = provideAppStorage();
                    PurchaseHistory history = (PurchaseHistory) ((AppModule) this.source).purchaseHistoryProvider.get();
                    dagger.internal.Preconditions.checkNotNullFromProvides(history);
                    return new TaskRunner(config, registry, storage, history);
                }
            default:
                {
                    AppConfig config = provideConfig();
                    ServiceRegistry registry = ((AppModule) this.source).serviceRegistry();
                    ImageFileStorage storage = provideAppStorage();
                    PurchaseHistory history = (PurchaseHistory) ((AppModule) this.source).purchaseHistoryProvider.get();
                    dagger.internal.Preconditions.checkNotNullFromProvides(history);
                    return new TaskRunner(config, registry, storage, history);
                }
        }
    }

    public final ImageFileStorage provideAppStorage() {
        switch (this.kind) {
            case 6:
                {
                    Application application = ((AppModule) this.source).applicationModule.application;
                    dagger.internal.Preconditions.checkNotNullFromComponent(application);
                    return new ImageFileStorage(application);
                }
            case 11:
                {
                    Application application = ((AppModule) this.source).applicationModule.application;
                    dagger.internal.Preconditions.checkNotNullFromComponent(application);
                    return new ImageFileStorage(application);
                }
            default:
                {
                    Application application = ((AppModule) this.source).applicationModule.application;
                    dagger.internal.Preconditions.checkNotNullFromComponent(application);
                    return new ImageFileStorage(application);
                }
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 9:
                {
                    DatabaseModule module = (DatabaseModule) this.source;
                    Application application = (Application) ((Provider) this.holder).get();
                    module.getClass();
                    // The application is checked before the shared instance is read or created.
                    Preconditions.checkParameter(application, "application");
                    CoreModule lock = AppDatabase.lock;
                    AppDatabase instance = AppDatabase.instance;
                    // The AppDatabase instance is created lazily with a double check. It is read
                    // again under AppDatabase.lock, so only one thread calls createDatabase, and
                    // later calls reuse the stored instance.
                    if (instance == null) {
                        synchronized (lock) {
                            instance = AppDatabase.instance;
                            if (instance == null) {
                                instance = AppDatabase.instance = CoreModule.createDatabase(application);
                            }
                        }
                    }
                    return instance;
                }
            case 12:
                {
                    PreferencesModule module = (PreferencesModule) this.source;
                    Context context = (Context) ((Provider) this.holder).get();
                    module.getClass();
                    Preconditions.checkParameter(context, "context");
                    return new ConfigPreferences(context);
                }
            default:
                {
                    CoreModule module = (CoreModule) this.source;
                    Context context = (Context) ((Provider) this.holder).get();
                    module.getClass();
                    Preconditions.checkParameter(context, "context");
                    return new ContextService(context);
                }
        }
    }

    /**
     * Fills the service fields from the module. Each required dependency is checked before it is
     * assigned.
     */
    public final void inject(BootstrapIntentService service) {
        service.appInitializer = ((AppModule) this.source).appInitializer();
        DataRepository dataRepository = (DataRepository) ((AppModule) this.source).dataRepositoryProvider.get();
        dagger.internal.Preconditions.checkNotNullFromProvides(dataRepository);
        service.dataRepository = dataRepository;
        AppModule module = (AppModule) this.source;
        Application application = module.applicationModule.application;
        dagger.internal.Preconditions.checkNotNullFromComponent(application);
        // getClass() throws NullPointerException if storageModule is null, even though a new
        // LocalStorage is built from the application each time.
        module.storageModule.getClass();
        service.localStorage = new LocalStorage(application);
        service.remoteConfigHelper = ((AppModule) this.source).remoteConfigHelper();
        SubscriptionManager subscriptionManager = ((AppModule) this.source).subscriptionManager();
        dagger.internal.Preconditions.checkNotNullFromProvides(subscriptionManager);
        service.subscriptionManager = subscriptionManager;
        // These results are not stored. The calls and checks still run on every injection.
        provideRepository();
        dagger.internal.Preconditions.checkNotNullFromProvides(((AppModule) this.source).historyStore());
        dagger.internal.Preconditions.checkNotNullFromProvides(((AppModule) this.source).featureFlags());
        RemoteApi remoteApi = ((AppModule) this.source).remoteApi();
        dagger.internal.Preconditions.checkNotNullFromProvides(remoteApi);
        service.remoteApi = remoteApi;
        service.eventTracker = ((AppModule) this.source).eventTracker();
        service.appState = ((AppModule) this.source).appState();
        ContentRepository contentRepository = ((AppModule) this.source).contentRepository();
        dagger.internal.Preconditions.checkNotNullFromProvides(contentRepository);
        service.contentRepository = contentRepository;
    }
}
