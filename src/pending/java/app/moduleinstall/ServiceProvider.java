// Parts of src/main/java/app/moduleinstall/ServiceProvider.java left out of the build, in their first-commit text (not compiled).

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

    @Override
    public final Object get() {
        switch (this.kind) {
            case 9:
                {
                    DatabaseModule module = (DatabaseModule) this.source;
                    Application application = (Application) ((Provider2) this.holder).get();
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
                    return instance;
                }
            case 12:
                {
                    PreferencesModule module = (PreferencesModule) this.source;
                    Context context = (Context) ((Provider2) this.holder).get();
                    module.getClass();
                    Preconditions.checkParameter(context, "context");
                    return new ConfigPreferences(context);
                }
            default:
                {
                    CoreModule module = (CoreModule) this.source;
                    Context context = (Context) ((Provider2) this.holder).get();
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
        ProvisionChecks.checkProvided(dataRepository);
        service.dataRepository = dataRepository;
        AppModule module = (AppModule) this.source;
        Application application = module.applicationModule.application;
        ProvisionChecks.checkFromComponent(application);
        // getClass() throws NullPointerException if storageModule is null, even though a new
        // LocalStorage is built from the application each time.
        module.storageModule.getClass();
        service.localStorage = new LocalStorage(application);
        service.remoteConfigHelper = ((AppModule) this.source).remoteConfigHelper();
        SubscriptionManager subscriptionManager = ((AppModule) this.source).subscriptionManager();
        ProvisionChecks.checkProvided(subscriptionManager);
        service.subscriptionManager = subscriptionManager;
        // These results are not stored. The calls and checks still run on every injection.
        provideRepository();
        ProvisionChecks.checkProvided(((AppModule) this.source).historyStore());
        ProvisionChecks.checkProvided(((AppModule) this.source).featureFlags());
        RemoteApi remoteApi = ((AppModule) this.source).remoteApi();
        ProvisionChecks.checkProvided(remoteApi);
        service.remoteApi = remoteApi;
        service.eventTracker = ((AppModule) this.source).eventTracker();
        service.appState = ((AppModule) this.source).appState();
        ContentRepository contentRepository = ((AppModule) this.source).contentRepository();
        ProvisionChecks.checkProvided(contentRepository);
        service.contentRepository = contentRepository;
    }
}
