/*
 * Wires dependencies into the onboarding screen, activity and dialog from a single AppComponent
 * given through Builder. initialize creates thin providers that ask AppComponent for the
 * preference store, analytics tracker and remote config manager on each get. It combines them into
 * one cached view-model factory that all three inject paths share. Other dependencies are fetched
 * from AppComponent at injection time, and a missing value fails with a null-pointer error rather
 * than being injected as null.
 */
package com.seltatia.onboarding;

import com.seltatia.AppComponent;
import com.seltatia.component.ScreenConfig;
import com.seltatia.onboarding.ui.OnboardingActivity;
import com.seltatia.onboarding.ui.OnboardingActivityInjector;
import com.seltatia.onboarding.ui.OnboardingDialog;
import com.seltatia.onboarding.ui.OnboardingDialogInjector;
import com.seltatia.onboarding.ui.OnboardingFragmentInjector;
import com.seltatia.onboarding.ui.OnboardingScreen;
import com.seltatia.preferences.PreferenceStore;
import com.seltatia.remoteconfig.OnboardingModule_ProvideViewModelFactoryFactory;
import com.seltatia.remoteconfig.OnboardingViewModelFactory;
import com.seltatia.remoteconfig.RemoteConfigManager;
import com.seltatia.di.device.AnalyticsTracker;

import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerOnboardingComponent implements OnboardingComponent {
  private CoreDependenciesProvider coreDependenciesProvider;

  private AppComponent appComponent;

  private Provider<OnboardingViewModelFactory> viewModelFactoryProvider;

  private PreferencesProvider preferencesProvider;

  private AnalyticsProvider analyticsProvider;

  private DaggerOnboardingComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The three providers must exist before the factory provider that takes them as inputs is
   * created.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.preferencesProvider = new PreferencesProvider(builder.appComponent);
    this.analyticsProvider = new AnalyticsProvider(builder.appComponent);
    this.coreDependenciesProvider = new CoreDependenciesProvider(builder.appComponent);
    // SingleCheck keeps the first factory produced, so the screen, activity and dialog all receive
    // the same instance for the life of this component.
    this.viewModelFactoryProvider = SingleCheck.provider(OnboardingModule_ProvideViewModelFactoryFactory.create(preferencesProvider, analyticsProvider, coreDependenciesProvider));
  }

  /**
   * A new ScreenConfig is built on every call and not cached, so each injected screen gets its
   * own.
   */
  private ScreenConfig buildScreenConfig() {
    return new ScreenConfig(Preconditions.checkNotNull(appComponent.remoteConfigManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.moshi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Sets the resource provider, the screen config and the shared view-model factory on the screen,
   * then returns that same instance.
   */
  private OnboardingScreen injectOnboardingScreen(OnboardingScreen instance) {
    OnboardingFragmentInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFragmentInjector.injectScreenConfig(instance, buildScreenConfig());
    OnboardingFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The preference store and auth session come from AppComponent at injection time; the view-model
   * factory is the shared cached one.
   */
  private OnboardingActivity injectActivity(OnboardingActivity instance) {
    OnboardingActivityInjector.injectPreferenceStore(instance, Preconditions.checkNotNull(appComponent.preferenceStore(), "Cannot return null from a non-@Nullable component method"));
    OnboardingActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    OnboardingActivityInjector.injectAuthSession(instance, Preconditions.checkNotNull(appComponent.authSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The dialog receives only the shared view-model factory.
   */
  private OnboardingDialog injectDialog(OnboardingDialog instance) {
    OnboardingDialogInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void inject(OnboardingScreen onboardingScreen) {
    injectOnboardingScreen(onboardingScreen);
  }

  @Override
  public void inject(OnboardingActivity activity) {
    injectActivity(activity);
  }

  @Override
  public void inject(OnboardingDialog dialog) {
    injectDialog(dialog);
  }

  /**
   * Despite its name, it supplies the remote config manager and asks AppComponent again on every
   * get, with no caching.
   */
  private static class CoreDependenciesProvider implements Provider<RemoteConfigManager> {
    private final AppComponent appComponent;

    CoreDependenciesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RemoteConfigManager get() {
      return Preconditions.checkNotNull(appComponent.remoteConfigManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Asks AppComponent for the tracker on every get; a null result throws instead of being
   * returned.
   */
  private static class AnalyticsProvider implements Provider<AnalyticsTracker> {
    private final AppComponent appComponent;

    AnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Asks AppComponent for the store on every get; a null result throws instead of being returned.
   */
  private static class PreferencesProvider implements Provider<PreferenceStore> {
    private final AppComponent appComponent;

    PreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceStore get() {
      return Preconditions.checkNotNull(appComponent.preferenceStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public OnboardingComponent build() {
      // Building without an AppComponent fails with IllegalStateException instead of producing a
      // component that would fail later.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOnboardingComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Passing null throws right away, so build only sees either no value or a non-null one.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
