/*
 * Supplies StarterActivity with its dependencies, most taken from an AppComponent and a few built
 * locally. initialize wraps appComponent in three small Provider adapters and passes them to
 * OnboardingModule, which returns a provider of OnboardingViewModelFactory. SingleCheck caches
 * that provider's value, so every injection through one component receives the same factory.
 * Everything else is fetched or created anew on each inject call, and every AppComponent result is
 * null-checked first. Components come only from Builder.build, which requires appComponent.
 */
package com.seltatia.starter;

import android.content.Context;

import com.seltatia.AppComponent;
import com.seltatia.auth.AuthConfig;
import com.seltatia.auth.AuthSession2;
import com.seltatia.billing.data.ConfigHelper;
import com.seltatia.config.Serializer;
import com.seltatia.di.device.AnalyticsTracker;
import com.seltatia.di.device.DeviceInfoSource;
import com.seltatia.di.device.DeviceInformationProvider;
import com.seltatia.device.info.DeviceSerializer;
import com.seltatia.injection.SavePhotoGateway;
import com.seltatia.notifications.local.LocalNotifier;
import com.seltatia.remoteconfig.OnboardingModule;
import com.seltatia.remoteconfig.OnboardingViewModelFactory;
import com.seltatia.remoteconfig.RemoteConfigManager;
import com.seltatia.preferences.PreferenceStore;

import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerStarterComponent implements StarterComponent {
    /**
     * Source of nearly every injected value. It is queried on each injection, not cached.
     */
    private AppComponent appComponent;
    /**
     * Set once in initialize. Despite its name, it yields the cached OnboardingViewModelFactory.
     */
    private Provider<OnboardingViewModelFactory> notificationsProvider;
    /**
     * Adapter that returns the preference store, despite this field name.
     */
    private TrackerProvider starterModule;
    /**
     * Adapter that returns the analytics tracker.
     */
    private ServiceProvider networkProvider;
    /**
     * Adapter that returns the remote config manager.
     */
    private ProfileProvider contextProvider;

    /**
     * A new LocalNotifier bound to the app context for each injection.
     */
    private LocalNotifier getLocalNotifier() {
        Context context = this.appComponent.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        return new LocalNotifier(context);
    }

    /**
     * Wraps the preference store in a new Serializer, which is injected as the activity's tracker
     * member.
     */
    private Serializer getTracker() {
        PreferenceStore preferenceStore = this.appComponent.getPreferences();
        Preconditions.checkNotNull(preferenceStore, "Cannot return null from a non-@Nullable component method");
        return new Serializer(preferenceStore);
    }

    /**
     * Injects thirteen members in a fixed order. Each AppComponent value is checked just before
     * use, so a null partway through throws NullPointerException after the earlier members are
     * already set.
     */
    private StarterActivity injectStarterActivity(StarterActivity starterActivity) {
        RemoteConfigManager remoteConfigManager = this.appComponent.getRemoteConfigManager();
        Preconditions.checkNotNull(remoteConfigManager, "Cannot return null from a non-@Nullable component method");
        StarterActivityMembersInjector.inject(starterActivity, remoteConfigManager);
        StarterActivityMembersInjector.inject(starterActivity, getTracker());
        StarterActivityMembersInjector.inject(starterActivity, getNetworkHelper());
        StarterActivityMembersInjector.inject(starterActivity, getLocalNotifier());
        PreferenceStore preferenceStore = this.appComponent.getPreferences();
        Preconditions.checkNotNull(preferenceStore, "Cannot return null from a non-@Nullable component method");
        StarterActivityMembersInjector.inject(starterActivity, preferenceStore);
        // This Converter is separate from the one created inside the HomeFragmentFactory injected
        // next.
        StarterActivityMembersInjector.inject(starterActivity, new com.seltatia.main.home.Converter());
        StarterActivityMembersInjector.inject(starterActivity, getHomeFragmentFactory());
        SavePhotoGateway savePhotoGateway = this.appComponent.getSavePhotoGateway();
        Preconditions.checkNotNull(savePhotoGateway, "Cannot return null from a non-@Nullable component method");
        StarterActivityMembersInjector.inject(starterActivity, savePhotoGateway);
        AnalyticsTracker analyticsTracker = this.appComponent.getAnalyticsTracker();
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        StarterActivityMembersInjector.inject(starterActivity, analyticsTracker);
        AuthSession2 authSession = this.appComponent.getAuthSession();
        Preconditions.checkNotNull(authSession, "Cannot return null from a non-@Nullable component method");
        StarterActivityMembersInjector.inject(starterActivity, authSession);
        AuthConfig authConfig = this.appComponent.getAuthConfig();
        Preconditions.checkNotNull(authConfig, "Cannot return null from a non-@Nullable component method");
        StarterActivityMembersInjector.inject(starterActivity, authConfig);
        ConfigHelper configHelper = this.appComponent.getConfigHelper();
        Preconditions.checkNotNull(configHelper, "Cannot return null from a non-@Nullable component method");
        StarterActivityMembersInjector.inject(starterActivity, configHelper);
        // The first call in a component runs the onboarding provider chain. Later calls return the
        // cached factory.
        StarterActivityMembersInjector.inject(starterActivity, this.notificationsProvider.get());
        return starterActivity;
    }

    /**
     * Builds a DeviceInformationProvider from the context, the device info source and the
     * serializer, checking each for null.
     */
    private DeviceInformationProvider getNetworkHelper() {
        Context context = this.appComponent.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        DeviceInfoSource deviceInfo = this.appComponent.getDeviceInfoSource();
        Preconditions.checkNotNull(deviceInfo, "Cannot return null from a non-@Nullable component method");
        DeviceSerializer deviceSerializer = this.appComponent.getDeviceSerializer();
        Preconditions.checkNotNull(deviceSerializer, "Cannot return null from a non-@Nullable component method");
        return new DeviceInformationProvider(context, deviceInfo, deviceSerializer);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The three adapters must exist before they are handed to OnboardingModule. They only store
     * appComponent and query it when their get is called.
     */
    private void initialize(Builder builder) {
        this.appComponent = builder.appComponent;
        this.starterModule = new TrackerProvider(builder.appComponent);
        this.networkProvider = new ServiceProvider(builder.appComponent);
        this.contextProvider = new ProfileProvider(builder.appComponent);
        this.notificationsProvider = SingleCheck.provider(OnboardingModule.provideOnboardingViewModelFactory(this.starterModule, this.networkProvider, this.contextProvider));
    }

    @Override
    public void inject(StarterActivity starterActivity) {
        injectStarterActivity(starterActivity);
    }

    /**
     * Each call makes a fresh factory with its own Converter.
     */
    private HomeFragmentFactory getHomeFragmentFactory() {
        return new HomeFragmentFactory(new com.seltatia.main.home.Converter());
    }

    private DaggerStarterComponent(Builder builder) {
        initialize(builder);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * If appComponent was never set, it throws IllegalStateException naming AppComponent.
         */
        public StarterComponent build() {
            if (this.appComponent != null) {
                return new DaggerStarterComponent(this);
            }
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }

        /**
         * A null argument fails here with NullPointerException, not later in build.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = (AppComponent) Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Reads the preference store only when get is called, checking it for null each time.
     */
    private static class TrackerProvider implements Provider<PreferenceStore> {
        private final AppComponent appComponent;

        TrackerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PreferenceStore get() {
            return (PreferenceStore) Preconditions.checkNotNull(this.appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads the remote config manager only when get is called, checking it for null each time.
     */
    private static class ProfileProvider implements Provider<RemoteConfigManager> {
        private final AppComponent appComponent;

        ProfileProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RemoteConfigManager get() {
            return (RemoteConfigManager) Preconditions.checkNotNull(this.appComponent.getRemoteConfigManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads the analytics tracker only when get is called, checking it for null each time.
     */
    private static class ServiceProvider implements Provider<AnalyticsTracker> {
        private final AppComponent appComponent;

        ServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AnalyticsTracker get() {
            return (AnalyticsTracker) Preconditions.checkNotNull(this.appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
