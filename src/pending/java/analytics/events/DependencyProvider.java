// Parts of src/main/java/analytics/events/DependencyProvider.java left out of the build, in their first-commit text (not compiled).

    public DependencyProvider(final AppModule appModule, final AppComponent appComponent) {
        this(appModule, appComponent, 20);
    }

    public DependencyProvider(final DialogHelper dialogHelper, final AppComponent appComponent) {
        this((Object)dialogHelper, appComponent, 5);
    }

    /**
     * The extra argument is ignored; this overload only selects kind 6 instead of 5.
     */
    public DependencyProvider(final DialogHelper dialogHelper, final AppComponent appComponent, final int n) {
        this((Object)dialogHelper, appComponent, 6);
    }

    /**
     * The extra argument is ignored; this overload only selects kind 15.
     */
    public DependencyProvider(final DialogHelper dialogHelper, final AppComponent appComponent, final Object o) {
        this((Object)dialogHelper, appComponent, 15);
    }

    public DependencyProvider(final FaqNavigator faqNavigator, final AppComponent appComponent) {
        this((Object)faqNavigator, appComponent, 16);
    }

    /**
     * The extra argument is ignored; this overload only selects kind 19 instead of 16.
     */
    public DependencyProvider(final FaqNavigator faqNavigator, final AppComponent appComponent, final int n) {
        this((Object)faqNavigator, appComponent, 19);
    }

    /**
     * Used by the component-backed kinds 5, 6, 15, 16, 19 and 20. Owner is always the
     * AppComponent, the passed object goes to second, and third refers to this instance.
     */
    public DependencyProvider(final Object o, final AppComponent owner, final int kind) {
        this.kind = kind;
        this.second = o;
        this.owner = owner;
        this.third = this;
    }

    /**
     * Kind 1, used by sendTestConfig, which casts owner, second and third to these three types.
     */
    public DependencyProvider(final RemoteConfigHelper owner, final OnboardingModule second, final PromoCache third) {
        this.kind = 1;
        this.owner = owner;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 21, the call adapter: owner is the response type, second is an optional executor and
     * third is the factory.
     */
    public DependencyProvider(final CallAdapterFactory third, final Type owner, final Executor second) {
        this.kind = 21;
        this.third = third;
        this.owner = owner;
        this.second = second;
    }

    public DependencyProvider(final CoroutineScopeHolder owner, final Function3 second, final N_2 third) {
        this.kind = 17;
        this.owner = owner;
        this.second = second;
        this.third = third;
    }

     * Only resources reaches the result. The navigator and the debug gateway are only checked, so
     * a null navigator throws before anything is built.
     */
    public static ResourceUrlProvider newResourceGateway(final FaqNavigator faqNavigator, final DebugGateway debugGateway, final Resources resources) {
        faqNavigator.getClass();
        Intrinsics.checkNotNullParameter(debugGateway, "debugGateway");
        Intrinsics.checkNotNullParameter(resources, "resources");
        return new ResourceUrlProvider(resources);
    }

    @Override
    public final Object adapt(final Call call) {
        final Executor executor = (Executor)this.second;
        // With a null executor the call is returned unchanged, with no wrapping.
        if (executor != null) {
            return new ExecutorCallbackCall(executor, call);
        }
        return call;
    }

    @Override
    public final Type responseType() {
        // Valid only for kind 21; no other kind holds a Type in owner.
        return (Type)this.owner;
    }

    @Override
    public final Object get() {
        // Kinds 0, 3 and 4 have their own branches. Every other kind falls to default, which
        // expects an EditorViewHolder owner and providers in second and third.
        switch (this.kind) {
            default: {
                final EditorViewHolder editorViewHolder = (EditorViewHolder)this.owner;
                // Both providers are resolved before the holder itself is checked.
                final PaywallFragmentFactory purchaseRouter = (PaywallFragmentFactory)((Provider)this.second).get();
                final PaywallAfterSavingFactory paywallAfterSavingFactory = (PaywallAfterSavingFactory)((Provider)this.third).get();
                editorViewHolder.getClass();
                Intrinsics.checkNotNullParameter(purchaseRouter, "purchaseRouter");
                Intrinsics.checkNotNullParameter(paywallAfterSavingFactory, "paywallAfterSavingFactory");
                return new EditorRouter(editorViewHolder.presenter, purchaseRouter, paywallAfterSavingFactory);
            }
            case 4: {
                final AppActions appActions = (AppActions)this.owner;
                final Context context = (Context)((Provider)this.second).get();
                final PreferenceCache preferenceCache = (PreferenceCache)((Provider)this.third).get();
                appActions.getClass();
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(preferenceCache, "preferenceCache");
                return new AuthSessionStore(context, preferenceCache);
            }
            case 3: {
                return newResourceGateway((FaqNavigator)this.owner, (DebugGateway)((Provider)this.second).get(), (Resources)((Provider)this.third).get());
            }
            case 0: {
                final AppHelper appHelper = (AppHelper)this.owner;
                final Context context2 = (Context)((Provider)this.second).get();
                final PreferenceCache preferenceCache2 = (PreferenceCache)((Provider)this.third).get();
                appHelper.getClass();
                Intrinsics.checkNotNullParameter(context2, "context");
                Intrinsics.checkNotNullParameter(preferenceCache2, "preferenceCache");
                return new DevicePreferences(context2, preferenceCache2);
            }
        }
    }

    public final ResourceGateway provideGateway() {
        // Both branches are identical. Any kind built with an AppComponent owner and a
        // FaqNavigator in second works here, and each call builds a new gateway.
        switch (this.kind) {
            default: {
                final FaqNavigator faqNavigator = (FaqNavigator)this.second;
                final DebugGateway debugGateway = ((AppComponent)this.owner).getSessionStore();
                Preconditions.checkNotNullFromProvides(debugGateway);
                return newResourceGateway(faqNavigator, debugGateway, ResourcesProvider.resourcesOf(((AppComponent)this.owner).application));
            }
            case 16: {
                final FaqNavigator faqNavigator2 = (FaqNavigator)this.second;
                final DebugGateway debugGateway2 = ((AppComponent)this.owner).getSessionStore();
                Preconditions.checkNotNullFromProvides(debugGateway2);
                return newResourceGateway(faqNavigator2, debugGateway2, ResourcesProvider.resourcesOf(((AppComponent)this.owner).application));
            }
        }
    }

    public final OnlineProcessingSettings provideRepository() {
        // All branches are identical. Nothing is cached: each call builds a new settings object
        // from a fresh request factory.
        switch (this.kind) {
            default: {
                final PreferenceCache requestFactory = ((AppComponent)this.owner).createRequestFactory();
                final H_2 eventFlow = ((AppComponent)this.owner).getEventFlow();
                Preconditions.checkNotNullFromProvides(eventFlow);
                return new OnlineProcessingSettings(requestFactory, eventFlow);
            }
            case 15: {
                final PreferenceCache requestFactory2 = ((AppComponent)this.owner).createRequestFactory();
                final H_2 eventFlow2 = ((AppComponent)this.owner).getEventFlow();
                Preconditions.checkNotNullFromProvides(eventFlow2);
                return new OnlineProcessingSettings(requestFactory2, eventFlow2);
            }
            case 5: {
                final PreferenceCache requestFactory3 = ((AppComponent)this.owner).createRequestFactory();
                final H_2 eventFlow3 = ((AppComponent)this.owner).getEventFlow();
                Preconditions.checkNotNullFromProvides(eventFlow3);
                return new OnlineProcessingSettings(requestFactory3, eventFlow3);
            }
            case 6: {
                final PreferenceCache requestFactory4 = ((AppComponent)this.owner).createRequestFactory();
                final H_2 eventFlow4 = ((AppComponent)this.owner).getEventFlow();
                Preconditions.checkNotNullFromProvides(eventFlow4);
                return new OnlineProcessingSettings(requestFactory4, eventFlow4);
            }
        }
    }

    public final DeviceInformationProvider provideAuthenticator() {
        switch (this.kind) {
            default: {
                final Application application = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application);
                final ApiClient apiClient = (ApiClient)((AppComponent)this.owner).apiClientProvider.get();
                Preconditions.checkNotNullFromProvides(apiClient);
                final DeviceInfo deviceInfo = ((AppComponent)this.owner).createDeviceInfo();
                return new DeviceInformationProvider(application, apiClient, deviceInfo);
            }
            case 19: {
                final Application application2 = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application2);
                final ApiClient apiClient2 = (ApiClient)((AppComponent)this.owner).apiClientProvider.get();
                Preconditions.checkNotNullFromProvides(apiClient2);
                final DeviceInfo deviceInfo2 = ((AppComponent)this.owner).createDeviceInfo();
                return new DeviceInformationProvider(application2, apiClient2, deviceInfo2);
            }
        }
    }

    /**
     * Each call creates its own ImageFileStorage, so the cleaner never shares storage with the one
     * passed into provideSettings.
     */
    public final ExportCacheCleaner provideCache() {
        switch (this.kind) {
            default: {
                return new ExportCacheCleaner(this.provideLocalStore());
            }
            case 5: {
                return new ExportCacheCleaner(this.provideLocalStore());
            }
            case 6: {
                return new ExportCacheCleaner(this.provideLocalStore());
            }
        }
    }

    public final ImageFileStorage provideLocalStore() {
        switch (this.kind) {
            default: {
                final Application application = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application);
                return new ImageFileStorage(application);
            }
            case 5: {
                final Application application2 = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application2);
                return new ImageFileStorage(application2);
            }
            case 6: {
                final Application application3 = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application3);
                return new ImageFileStorage(application3);
            }
            case 15: {
                final Application application4 = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application4);
                return new ImageFileStorage(application4);
            }
        }
    }

    public final OnboardingModule provideSubscriptions() {
        switch (this.kind) {
            default: {
                final PreferenceCache requestFactory = ((AppComponent)this.owner).createRequestFactory();
                final RemoteConfigHelper remoteConfig = ((AppComponent)this.owner).createRemoteConfig();
                final SubscriptionManager subscriptionManager = ((AppComponent)this.owner).getSubscriptionService();
                Preconditions.checkNotNullFromProvides(subscriptionManager);
                return new OnboardingModule(requestFactory, remoteConfig, subscriptionManager);
            }
            case 15: {
                final PreferenceCache requestFactory2 = ((AppComponent)this.owner).createRequestFactory();
                final RemoteConfigHelper remoteConfig2 = ((AppComponent)this.owner).createRemoteConfig();
                final SubscriptionManager subscriptionManager2 = ((AppComponent)this.owner).getSubscriptionService();
                Preconditions.checkNotNullFromProvides(subscriptionManager2);
                return new OnboardingModule(requestFactory2, remoteConfig2, subscriptionManager2);
            }
        }
    }

    /**
     * This method does not switch on kind, but owner must still be an AppComponent. Each call
     * builds a fresh authenticator and a fresh storage.
     */
    public final FeedbackSender provideController() {
        final DeviceInformationProvider deviceInformationProvider = this.provideAuthenticator();
        final AuthSessionStore authSessionStore = ((AppComponent)this.owner).createAuthHelper();
        final ImageFileStorage imageFileStorage = this.provideLocalStore();
        final SheetController sheetController = (SheetController)((AppComponent)this.owner).sheetControllerProvider.get();
        Preconditions.checkNotNullFromProvides(sheetController);
        return new FeedbackSender(deviceInformationProvider, authSessionStore, imageFileStorage, sheetController);
    }

    public final ComponentHolder provideSettings() {
        switch (this.kind) {
            default: {
                final Application application = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application);
                final AppActions appActions = new AppActions(10);
                final ImageFileStorage imageFileStorage = this.provideLocalStore();
                final H_2 login = (H_2)((AppComponent)this.owner).loginProvider.get();
                Preconditions.checkNotNullFromProvides(login);
                return new ComponentHolder(application, appActions, imageFileStorage, login);
            }
            case 5: {
                final Application application2 = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application2);
                final AppActions appActions2 = new AppActions(10);
                final ImageFileStorage imageFileStorage2 = this.provideLocalStore();
                final H_2 login2 = (H_2)((AppComponent)this.owner).loginProvider.get();
                Preconditions.checkNotNullFromProvides(login2);
                return new ComponentHolder(application2, appActions2, imageFileStorage2, login2);
            }
            case 6: {
                final Application application3 = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application3);
                final AppActions appActions3 = new AppActions(10);
                final ImageFileStorage imageFileStorage3 = this.provideLocalStore();
                final H_2 login3 = (H_2)((AppComponent)this.owner).loginProvider.get();
                Preconditions.checkNotNullFromProvides(login3);
                return new ComponentHolder(application3, appActions3, imageFileStorage3, login3);
            }
        }
    }

    /**

    }

    public final d_2 provideEventTracker() {
        switch (this.kind) {
            default: {
                final Application application = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application);
                // Repository, settings and cache are each built anew, so one tracker ends up with
                // two separate ImageFileStorage instances. Second must hold a DialogHelper.
                final OnlineProcessingSettings repository = this.provideRepository();
                final ComponentHolder settings = this.provideSettings();
                final ExportCacheCleaner cache = this.provideCache();
                ((DialogHelper)this.second).getClass();
                final ImageProcessor imageProcessor = new ImageProcessor();
                return new d_2(application, repository, settings, cache, imageProcessor);
            }
            case 5: {
                final Application application2 = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application2);
                final OnlineProcessingSettings repository2 = this.provideRepository();
                final ComponentHolder settings2 = this.provideSettings();
                final ExportCacheCleaner cache2 = this.provideCache();
                ((DialogHelper)this.second).getClass();
                final ImageProcessor imageProcessor2 = new ImageProcessor();
                return new d_2(application2, repository2, settings2, cache2, imageProcessor2);
            }
            case 6: {
                final Application application3 = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application3);
                final OnlineProcessingSettings repository3 = this.provideRepository();
                final ComponentHolder settings3 = this.provideSettings();
                final ExportCacheCleaner cache3 = this.provideCache();
                ((DialogHelper)this.second).getClass();
                final ImageProcessor imageProcessor3 = new ImageProcessor();
                return new d_2(application3, repository3, settings3, cache3, imageProcessor3);
            }
        }
    }

    /**
     * Requires kind 1. Builds one test_config event that always carries "default"; other keys are
     * added only when they carry a value.
     */
    public final void sendTestConfig(final boolean isDefault) {
        final Map map = MapBuilders.mutableMapOf(new Pair2("default", String.valueOf(isDefault)));
        // The alert interval is reported only for a non-default config, and a zero interval is
        // left out.
        if (!isDefault) {
            ((RemoteConfigHelper)this.owner).getClass();
            final long alertShow = RemoteConfigHelper.getRemoteConfig().getLong("purchase_alert_show_android");
            if (alertShow != 0L) {
                map.put("purchase_alert_show", String.valueOf(alertShow));
            }
        }
        if (((Number)((OnboardingModule)this.second).getPaywall().testState.getValue()).intValue() != 0) {
            // Inside this branch the state is non-zero, so (state == 0) ^ true always gives
            // "true". For example, state 2 gives "true".
            map.put("purchase_alert_test_active", String.valueOf((((Number)((OnboardingModule)this.second).getPaywall().testState.getValue()).intValue() == 0) ^ true));
            final String controlGroup = ((OnboardingModule)this.second).getPaywall().getControlGroup().name;
            // An empty control group name adds no key.
            if (!Intrinsics.areEqual(controlGroup, "")) {
                map.put("purchase_alert_is_control", controlGroup);
            }
        }
        final ExperimentConfig experimentConfig = (ExperimentConfig)((OnboardingModule)this.second).onboardingState.getValue();
        experimentConfig.firebaseConfig.getClass();
        final String experimentName = experimentConfig.experimentName;
        Intrinsics.checkNotNullParameter(experimentName, "constantName");
        // This key is always sent, holding the experiment's remote long as a string; for example,
        // 3 becomes "3".
        map.put("test_new_onboarding", String.valueOf(RemoteConfigHelper.getRemoteConfig().getLong(experimentName)));
        // Third must be a PromoCache. Without a promo the key is omitted.
        final Promo promo = ((PromoCache)(PromoProvider)this.third).getPromo();
        if (promo != null) {
            map.put("promo", promo.value);
        }
        ((OnboardingModule)this.second).getFeatures().getClass();
        new ObjectHolder("test_config", map, DestinationNames.firebaseFacebookAmplitudeList, 8).sendAnalyticsEvent();
