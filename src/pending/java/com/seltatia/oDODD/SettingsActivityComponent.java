/*
 * Wires a SettingsActivity with its dependencies, building some small objects on demand and
 * pulling the rest from an AppComponent. A caller gets a Builder from builder(), must pass an
 * AppComponent to setAppComponent, and then calls build(), which creates the component and copies
 * the builder's references in through initialize. injectMembers then runs injectSettingsActivity,
 * which calls the private create methods. Each create method reads AppComponent accessors, wraps
 * every result in a non-null check and constructs a new object. The AppComponent, CallbackModule
 * and ApiModule fields are the only state that outlives a single injection.
 */
package com.seltatia.oDODD;

import okhttp3.OkHttpClient;

import android.content.Context;
import android.content.res.Resources;

import com.seltatia.AppComponent;
import com.seltatia.module.ApiModule;
import com.seltatia.api.ConfigApiFactory;
import com.seltatia.api.config.ConfigApi;
import com.seltatia.auth.AuthSession;
import com.seltatia.auth.AuthSession2;
import com.seltatia.base.BaseActivityInjector;
import com.seltatia.component.ScreenConfig;
import com.seltatia.component.billing.BillingRepository;
import com.seltatia.component.billing.ResourceProvider;
import com.seltatia.remoteconfig.RemoteConfigManager;
import com.seltatia.feedback.FeedbackSender;
import com.seltatia.injection.SavePhotoGateway;
import com.seltatia.di.callbacks.CallbackModule;
import com.seltatia.platform.callback.CallbackModuleFactory;
import com.seltatia.platform.device.DeviceInfoFactory;
import com.seltatia.di.device.DeviceInfoSource;
import com.seltatia.di.device.DeviceInformationProvider;
import com.seltatia.config.RemoteConfigFetcher;
import com.seltatia.remoteconfig.RemoteConfigFetcherFactory;
import com.seltatia.settings.ui.SettingsActivity;
import com.seltatia.settings.ui.SettingsActivityMembersInjector;
import com.seltatia.preferences.PreferenceStore;
import com.seltatia.viewmodel.BaseViewModel;
import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

/**
 * Nothing is scoped here. Each injection builds new instances of every locally created object, and
 * only AppComponent accessors can hand out shared ones.
 */
public final class SettingsActivityComponent implements SettingsComponent {
    /**
     * Set once in initialize and read by every create method and by injectSettingsActivity;
     * nothing shown here reassigns it.
     */
    private AppComponent appComponent;
    /**
     * Holds the builder's CallbackModule; its only use is CallbackModuleFactory.create when the
     * callback manager is injected.
     */
    private CallbackModule notificationComponent;
    /**
     * Holds the builder's ApiModule; its only use is as the first argument to
     * ConfigApiFactory.create in createBitmapModule.
     */
    private ApiModule settingsComponent;

    /**
     * Collects the AppComponent and two modules; no setters exist here for the modules, so build()
     * always fills them with new instances.
     */
    public static final class Builder {
        private CallbackModule notificationModule;
        private ApiModule bitmapModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The two modules default to fresh instances when unset. Only the AppComponent must be
         * supplied, or build() throws IllegalStateException.
         */
        public SettingsComponent build() {
            if (this.notificationModule == null) {
                this.notificationModule = new CallbackModule();
            }
            if (this.bitmapModule == null) {
                this.bitmapModule = new ApiModule();
            }
            // Defaults are assigned before this check, so a failed build still leaves the builder
            // holding the new modules, and a later setAppComponent plus build reuses them.
            if (this.appComponent != null) {
                return new SettingsActivityComponent(this);
            }
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // A null argument fails here with checkNotNull's exception, so build()'s
            // IllegalStateException fires only when this setter was never called.
            this.appComponent = (AppComponent) Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Calls moshi() independently of createBitmapModule, so one injection reads that accessor
     * twice; whether both reads return the same Moshi is up to AppComponent.
     */
    private ScreenConfig createSettingsModel() {
        return new ScreenConfig((RemoteConfigManager) Preconditions.checkNotNull(this.appComponent.remoteConfigManager(), "Cannot return null from a non-@Nullable component method"), (Moshi) Preconditions.checkNotNull(this.appComponent.moshi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * A new NetworkObserver is built for every injection from the context() accessor; it is only
     * used for the base-activity network observer.
     */
    private com.seltatia.network.NetworkObserver createContextModule() {
        return new com.seltatia.network.NetworkObserver((Context) Preconditions.checkNotNull(this.appComponent.context(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Uses the ApiModule copied from the builder. Client, Moshi and Resources must all be non-null
     * or injection fails.
     */
    private ConfigApi createBitmapModule() {
        return ConfigApiFactory.create(this.settingsComponent, (OkHttpClient) Preconditions.checkNotNull(this.appComponent.client(), "Cannot return null from a non-@Nullable component method"), (Moshi) Preconditions.checkNotNull(this.appComponent.moshi(), "Cannot return null from a non-@Nullable component method"), (Resources) Preconditions.checkNotNull(this.appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Called twice per injection, once directly for the device-info field and once through
     * createNotificationModule, and it reads context(), deviceInfoSource() and deviceInfoFactory()
     * each time.
     */
    private DeviceInformationProvider createAuthModule() {
        return new DeviceInformationProvider((Context) Preconditions.checkNotNull(this.appComponent.context(), "Cannot return null from a non-@Nullable component method"), (DeviceInfoSource) Preconditions.checkNotNull(this.appComponent.deviceInfoSource(), "Cannot return null from a non-@Nullable component method"), (DeviceInfoFactory) Preconditions.checkNotNull(this.appComponent.deviceInfoFactory(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Each call creates its own ConfigApi and RemoteConfigFetcherFactory. The fetcher injected as
     * RemoteConfigFetcher therefore does not share the factory injected separately into the
     * activity.
     */
    private RemoteConfigFetcher createSettingsFragmentModule() {
        return new RemoteConfigFetcher(createBitmapModule(), createPreferences());
    }

    /**
     * Called twice per injection, once for the activity's factory field and once inside
     * createSettingsFragmentModule, each time reading preferenceStore() again.
     */
    private RemoteConfigFetcherFactory createPreferences() {
        return new RemoteConfigFetcherFactory((PreferenceStore) Preconditions.checkNotNull(this.appComponent.preferenceStore(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds another DeviceInformationProvider. The activity ends up with two distinct instances:
     * one injected directly, one inside the FeedbackSender.
     */
    private FeedbackSender createNotificationModule() {
        return new FeedbackSender(createAuthModule());
    }

    /**
     * Base-activity members are injected first, then SettingsActivity's own. Any non-nullable
     * AppComponent accessor returning null aborts injection partway, leaving later fields unset.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
        BaseActivityInjector.injectNetworkObserver(instance, createContextModule());
        // The view model comes straight from AppComponent rather than being built here, so any
        // sharing between activities is decided by AppComponent.
        BaseActivityInjector.injectViewModel(instance, (BaseViewModel) Preconditions.checkNotNull(this.appComponent.baseViewModel(), "Cannot return null from a non-@Nullable component method"));
        // The factory receives the CallbackModule held by this component, so every activity
        // injected through the same component draws on that one module instance.
        SettingsActivityMembersInjector.injectCallbackManager(instance, CallbackModuleFactory.create(this.notificationComponent));
        SettingsActivityMembersInjector.injectDeviceInfo(instance, createAuthModule());
        SettingsActivityMembersInjector.injectFeedbackSender(instance, createNotificationModule());
        SettingsActivityMembersInjector.injectRemoteConfigFetcherFactory(instance, createPreferences());
        SettingsActivityMembersInjector.injectSavePhotoGateway(instance, (SavePhotoGateway) Preconditions.checkNotNull(this.appComponent.savePhotoGateway(), "Cannot return null from a non-@Nullable component method"));
        SettingsActivityMembersInjector.injectEventBus(instance, (ResourceProvider) Preconditions.checkNotNull(this.appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
        SettingsActivityMembersInjector.injectLocale(instance, (BillingRepository) Preconditions.checkNotNull(this.appComponent.billingRepository(), "Cannot return null from a non-@Nullable component method"));
        SettingsActivityMembersInjector.injectIoHelper(instance, createSettingsModel());
        SettingsActivityMembersInjector.injectAuthManager(instance, (AuthSession2) Preconditions.checkNotNull(this.appComponent.authSession2(), "Cannot return null from a non-@Nullable component method"));
        SettingsActivityMembersInjector.injectAuthHelper(instance, (AuthSession) Preconditions.checkNotNull(this.appComponent.authSession(), "Cannot return null from a non-@Nullable component method"));
        // Injected last, and it is the only place a ConfigApi is created. A null client, Moshi or
        // Resources from AppComponent therefore fails after every earlier field is already set.
        SettingsActivityMembersInjector.injectRemoteConfigFetcher(instance, createSettingsFragmentModule());
        return instance;
    }

    /**
     * Entry point for building a component; the returned Builder has no AppComponent yet.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Reached only from Builder.build() after its AppComponent check, so the appComponent copied
     * in is non-null.
     */
    private SettingsActivityComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Builder references are copied once. Calling setAppComponent on the same builder afterwards
     * does not affect this component.
     */
    private void initialize(Builder builder) {
        this.appComponent = builder.appComponent;
        this.notificationComponent = builder.notificationModule;
        this.settingsComponent = builder.bitmapModule;
    }

    /**
     * Mutates the given activity in place and returns nothing; each call runs the full injection
     * again with newly built objects.
     */
    @Override
    public void injectMembers(SettingsActivity instance) {
        injectSettingsActivity(instance);
    }
}
