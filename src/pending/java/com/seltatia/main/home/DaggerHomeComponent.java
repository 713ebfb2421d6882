/*
 * Supplies HomeActivity's dependencies, taking nearly all of them from a parent AppComponent that
 * the Builder must be given. Initialization creates three providers that call AppComponent each
 * time they are asked. The onboarding view model factory is built from these providers and wrapped
 * in SingleCheck, so this component creates it once. Injection then hands values to the activity
 * in a fixed order. Every value returned by AppComponent is null-checked along the way.
 */
package com.seltatia.main.home;

import com.seltatia.AppComponent;
import com.seltatia.analytics.PreferencesModule;
import com.seltatia.appupdate.AppUpdateInjector;
import com.seltatia.network.NetworkObserver;
import com.seltatia.preferences.PreferenceStore;
import com.seltatia.remoteconfig.OnboardingModule_ProvideOnboardingViewModelFactoryFactory;
import com.seltatia.remoteconfig.OnboardingViewModelFactory;
import com.seltatia.remoteconfig.RemoteConfigManager;
import com.seltatia.di.device.AnalyticsTracker;

import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  private AppComponent appComponent;

  private RemoteConfigManagerProvider remoteConfigManagerProvider;

  private AnalyticsTrackerProvider analyticsTrackerProvider;

  private SettingsProvider settingsProvider;

  /**
   * This holds the memoized onboarding factory, which is shared by every HomeActivity injected
   * through this component instance.
   */
  private Provider<OnboardingViewModelFactory> componentProvider;

  public static Builder builder() {
    return new Builder();
  }

  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The three providers are created before componentProvider because the factory takes them as
   * arguments. Creating them calls nothing on AppComponent; the calls happen only when get() is
   * invoked.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.settingsProvider = new SettingsProvider(builder.appComponent);
    this.analyticsTrackerProvider = new AnalyticsTrackerProvider(builder.appComponent);
    this.remoteConfigManagerProvider = new RemoteConfigManagerProvider(builder.appComponent);
    // SingleCheck keeps the first value the factory returns and hands out that same value on every
    // later get(), without locking.
    this.componentProvider =
        SingleCheck.provider(
            OnboardingModule_ProvideOnboardingViewModelFactoryFactory.create(
                settingsProvider, analyticsTrackerProvider, remoteConfigManagerProvider));
  }

  @Override
  public void injectMembers(HomeActivity insr) {
    injectHomeActivity(insr);
  }

  /**
   * A new NetworkObserver is built on each call, so each injection gets its own instance.
   */
  private NetworkObserver contextProvider() {
    return new NetworkObserver(Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new PreferencesModule is also built on each call, wrapping the shared preference store.
   */
  private PreferencesModule providePreferences() {
    return new PreferencesModule(Preconditions.checkNotNull(appComponent.preferenceStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Values are injected in this order, and a null from any AppComponent getter throws
   * NullPointerException at that step. When that happens, values injected earlier remain set on
   * the activity and later ones are skipped.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    AppUpdateInjector.inject(instance, contextProvider());
    AppUpdateInjector.inject(instance, Preconditions.checkNotNull(appComponent.baseViewModel(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.inject(instance, Preconditions.checkNotNull(appComponent.serializer(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.inject(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.inject(instance, Preconditions.checkNotNull(appComponent.themeProvider(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.inject(instance, Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.inject(instance, Preconditions.checkNotNull(appComponent.authConfig(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.inject(instance, Preconditions.checkNotNull(appComponent.authSession(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.inject(instance, Preconditions.checkNotNull(appComponent.authManager(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.inject(instance, providePreferences());
    HomeActivityInjector.inject(instance, Preconditions.checkNotNull(appComponent.switchable(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.inject(instance, Preconditions.checkNotNull(appComponent.localeProvider(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityInjector.inject(instance, Preconditions.checkNotNull(appComponent.trialStateFlow(), "Cannot return null from a non-@Nullable component method"));
    // Calling componentProvider.get() here triggers the first AppComponent calls for preferences,
    // analytics and remote config, which happens once per component.
    HomeActivityInjector.inject(instance, componentProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The IllegalStateException only catches a Builder on which appComponent was never called,
     * because the setter already rejects null.
     */
    public HomeComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * These providers cache nothing and ask AppComponent again on every get(); the only caching in
   * this component comes from the SingleCheck wrapper.
   */
  private static class SettingsProvider implements Provider<PreferenceStore> {
    private final AppComponent appComponent;

    SettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceStore get() {
      return Preconditions.checkNotNull(appComponent.preferenceStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
    private final AppComponent appComponent;

    AnalyticsTrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like the other providers, this one throws NullPointerException if AppComponent returns null.
   */
  private static class RemoteConfigManagerProvider implements Provider<RemoteConfigManager> {
    private final AppComponent appComponent;

    RemoteConfigManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RemoteConfigManager get() {
      return Preconditions.checkNotNull(appComponent.remoteConfigManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
