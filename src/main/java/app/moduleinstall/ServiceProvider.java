/*
 * Builds a screen's services from an AppComponent on demand. Each provide method casts source to
 * AppComponent, pulls the parts it needs, checks them with Dagger's Preconditions and constructs a
 * new object, so nothing is cached between calls. Every method switches on kind, but all cases
 * within a method run the same steps, so the case taken does not change the result.
 * provideTaskRunner gets its device information by calling provideConfig on the same instance. The
 * provide methods require source to be an AppComponent; the three-argument constructor accepts any
 * Object, and any other type fails with a ClassCastException at the first cast.
 */
package app.moduleinstall;

import android.app.Application;
import android.content.Context;

import analytics.events.AppComponent;
import com.seltatia.PrismaApplication;
import com.seltatia.feedback.FeedbackSender;

import app.subscription.SubscriptionManager;

import device.DeviceIdProvider;
import device.DeviceInfo;
import device.DeviceInformationProvider;

import kotlinx.coroutines.flow.MutableSharedFlow;

import image.save.ImageFileStorage;

import onboarding.OnboardingModule;
import onboarding.RemoteConfigHelper;

import app.parcel.OnlineProcessingSettings;

import prefs.PreferenceCache;

/**
 * A screen's dependencies read from the app component; kind picks the branch in each provide method.
 */
public final class ServiceProvider {
    /**
     * Selects the switch case in each provide method. The AppComponent and key constructors set it
     * to 6, and any value not listed falls to default, which builds the same result.
     */
    public int kind;
    /**
     * Read by every provide method through a cast to AppComponent. It is final, so the component
     * stays fixed for the life of this provider.
     */
    public final Object source;
    /**
     * The AppComponent constructors set this to the provider itself; the three-argument
     * constructor sets it to whatever it is given.
     */
    public Object holder;

    /**
     * Stores all three values as given, with no check that source is an AppComponent.
     */
    public ServiceProvider(Object source, int kind, Object holder) {
        this.kind = kind;
        this.source = source;
        this.holder = holder;
    }

    /**
     * Uses kind 6, which each provide method either lists or reaches through default.
     */
    public ServiceProvider(AppComponent module) {
        this(module, 6);
    }

    public ServiceProvider(AppComponent module, int kind) {
        this.kind = kind;
        this.source = module;
        this.holder = this;
    }

    /**
     * The key argument is neither stored nor read; it only chooses this overload, which also uses
     * kind 6.
     */
    public ServiceProvider(AppComponent module, ServiceProviderMarker key) {
        this(module, 6);
    }

    /**
     * Looks up the component through the application class's static getter for the given context.
     * The result can be passed straight to the AppComponent constructors.
     */
    public static AppComponent getAppComponent(Context context) {
        return PrismaApplication.getAppComponent(context);
    }

    /**
     * Combines the component's preference cache and shared flow into new OnlineProcessingSettings.
     * Only the flow goes through checkNotNullFromProvides, so a null flow throws
     * NullPointerException before construction, while the cache is passed on unchecked.
     */
    public final OnlineProcessingSettings provideRepository() {
        switch (this.kind) {
            case 15:
                {
                    PreferenceCache tracker = ((AppComponent) this.source).preferenceCache();
                    MutableSharedFlow flow = ((AppComponent) this.source).flow();
                    dagger.internal.Preconditions.checkNotNullFromProvides(flow);
                    return new OnlineProcessingSettings(tracker, flow);
                }
            case 16:
                {
                    PreferenceCache tracker = ((AppComponent) this.source).preferenceCache();
                    MutableSharedFlow flow = ((AppComponent) this.source).flow();
                    dagger.internal.Preconditions.checkNotNullFromProvides(flow);
                    return new OnlineProcessingSettings(tracker, flow);
                }
            default:
                {
                    PreferenceCache tracker = ((AppComponent) this.source).preferenceCache();
                    MutableSharedFlow flow = ((AppComponent) this.source).flow();
                    dagger.internal.Preconditions.checkNotNullFromProvides(flow);
                    return new OnlineProcessingSettings(tracker, flow);
                }
        }
    }

    /**
     * Builds a DeviceInformationProvider from three inputs: the Application, the object from
     * apiClientProvider cast to DeviceIdProvider, and a newly created DeviceInfo. The first two
     * are null-checked in that order, so either one being null throws before createDeviceInfo is
     * called.
     */
    public final DeviceInformationProvider provideConfig() {
        switch (this.kind) {
            case 6:
                {
                    Application application = ((AppComponent) this.source).application.application;
                    // The application and the device id source are checked, and the device info is used as
                    // returned.
                    dagger.internal.Preconditions.checkNotNullFromComponent(application);
                    // The provider's value is cast, so an object that is not a DeviceIdProvider
                    // throws ClassCastException here.
                    DeviceIdProvider store = (DeviceIdProvider) ((AppComponent) this.source).apiClientProvider.get();
                    dagger.internal.Preconditions.checkNotNullFromProvides(store);
                    DeviceInfo preferences = ((AppComponent) this.source).createDeviceInfo();
                    return new DeviceInformationProvider(application, store, preferences);
                }
            case 11:
                {
                    Application application = ((AppComponent) this.source).application.application;
                    dagger.internal.Preconditions.checkNotNullFromComponent(application);
                    DeviceIdProvider store = (DeviceIdProvider) ((AppComponent) this.source).apiClientProvider.get();
                    dagger.internal.Preconditions.checkNotNullFromProvides(store);
                    DeviceInfo preferences = ((AppComponent) this.source).createDeviceInfo();
                    return new DeviceInformationProvider(application, store, preferences);
                }
            default:
                {
                    Application application = ((AppComponent) this.source).application.application;
                    dagger.internal.Preconditions.checkNotNullFromComponent(application);
                    DeviceIdProvider store = (DeviceIdProvider) ((AppComponent) this.source).apiClientProvider.get();
                    dagger.internal.Preconditions.checkNotNullFromProvides(store);
                    DeviceInfo preferences = ((AppComponent) this.source).createDeviceInfo();
                    return new DeviceInformationProvider(application, store, preferences);
                }
        }
    }

    /**
     * Passes the preference cache, remote config helper and subscription manager to a new
     * OnboardingModule. Only the subscription manager is null-checked, and that happens after the
     * other two have been fetched.
     */
    public final OnboardingModule provideNetworkConfig() {
        switch (this.kind) {
            case 6:
                {
                    PreferenceCache tracker = ((AppComponent) this.source).preferenceCache();
                    RemoteConfigHelper configHelper = ((AppComponent) this.source).createRemoteConfig();
                    SubscriptionManager subscriptionManager = ((AppComponent) this.source).getSubscriptionService();
                    dagger.internal.Preconditions.checkNotNullFromProvides(subscriptionManager);
                    return new OnboardingModule(tracker, configHelper, subscriptionManager);
                }
            case 14:
                {
                    PreferenceCache tracker = ((AppComponent) this.source).preferenceCache();
                    RemoteConfigHelper configHelper = ((AppComponent) this.source).createRemoteConfig();
                    SubscriptionManager subscriptionManager = ((AppComponent) this.source).getSubscriptionService();
                    dagger.internal.Preconditions.checkNotNullFromProvides(subscriptionManager);
                    return new OnboardingModule(tracker, configHelper, subscriptionManager);
                }
            case 16:
                {
                    PreferenceCache tracker = ((AppComponent) this.source).preferenceCache();
                    RemoteConfigHelper configHelper = ((AppComponent) this.source).createRemoteConfig();
                    SubscriptionManager subscriptionManager = ((AppComponent) this.source).getSubscriptionService();
                    dagger.internal.Preconditions.checkNotNullFromProvides(subscriptionManager);
                    return new OnboardingModule(tracker, configHelper, subscriptionManager);
                }
            default:
                {
                    PreferenceCache tracker = ((AppComponent) this.source).preferenceCache();
                    RemoteConfigHelper configHelper = ((AppComponent) this.source).createRemoteConfig();
                    SubscriptionManager subscriptionManager = ((AppComponent) this.source).getSubscriptionService();
                    dagger.internal.Preconditions.checkNotNullFromProvides(subscriptionManager);
                    return new OnboardingModule(tracker, configHelper, subscriptionManager);
                }
        }
    }

    /**
     * Wraps the result of provideConfig in a new FeedbackSender. Each call therefore also builds a
     * new DeviceInformationProvider and repeats its null checks.
     */
    public final FeedbackSender provideTaskRunner() {
        switch (this.kind) {
            case 6:
                {
                    // The device information is built through provideConfig with this same kind.
                    DeviceInformationProvider config = provideConfig();
                    return new FeedbackSender(config);
                }
            default:
                {
                    DeviceInformationProvider config = provideConfig();
                    return new FeedbackSender(config);
                }
        }
    }

    /**
     * Creates an ImageFileStorage around the component's Application after a null check; each call
     * makes a new storage object.
     */
    public final ImageFileStorage provideAppStorage() {
        switch (this.kind) {
            case 6:
                {
                    Application application = ((AppComponent) this.source).application.application;
                    dagger.internal.Preconditions.checkNotNullFromComponent(application);
                    return new ImageFileStorage(application);
                }
            case 11:
                {
                    Application application = ((AppComponent) this.source).application.application;
                    dagger.internal.Preconditions.checkNotNullFromComponent(application);
                    return new ImageFileStorage(application);
                }
            default:
                {
                    Application application = ((AppComponent) this.source).application.application;
                    dagger.internal.Preconditions.checkNotNullFromComponent(application);
                    return new ImageFileStorage(application);
                }
        }
    }

}
