/*
 * Builds objects for dependency injection, with kind choosing which recipe runs. The four-argument
 * constructor feeds get(), whose kinds 0, 3 and 4 and its default each turn an owner object plus
 * two Providers in second and third into one new instance. The constructors taking an AppComponent
 * feed the provideX methods, which read the application, flows and services from that component.
 * provideEventTracker chains provideRepository, provideSettings and provideCache, which in turn
 * call provideLocalStore. No method caches its result, so every call builds new objects and
 * resolves its providers again.
 */
package analytics.events;

import analytics.destinations.AppModule;
import analytics.settings.SessionSettings;

import app.coroutine.AppHelper;
import app.editor.actions.ExportCacheCleaner;
import app.image.preprocess.ImageProcessor;
import app.network.FaqNavigator;
import app.network.ResourceUrlProvider;
import app.parcel.OnlineProcessingSettings;
import lb.PaywallAfterSavingFactory;
import app.purchase.PaywallFragmentFactory;
import app.signin.AppActions;
import app.signin.AuthSessionStore;
import app.signin.DialogHelper;
import kotlin.jvm.internal.Intrinsics;
import app.subscription.SubscriptionManager;
import app.support.ComponentHolder;

import app.photo.SavePictureService;
import com.seltatia.editor.domain.EditorRouter;


import device.DeviceIdProvider;
import device.DeviceInfo;
import device.DeviceInformationProvider;
import device.UserInfo;


import editor.EditorViewHolder;



import image.save.ImageFileStorage;

import dagger.internal.Preconditions;


import onboarding.OnboardingModule;
import onboarding.RemoteConfigHelper;

import prefs.PreferenceCache;


import javax.inject.Provider;


import androidx.viewbinding.ViewBindings;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * The component-backed provider kinds split off the analytics event: owner, second and third hold
 * different types per kind, so each method works only for the kinds whose constructor filled them.
 */
public final class ComponentProvider implements Provider {
    /**
     * Not final, and every method switches on it at call time, so a change after construction
     * changes which branch the next call takes.
     */
    public int kind;
    /**
     * For get() kinds, this is the module object whose type matches the kind. For component-backed
     * kinds, it is the AppComponent that every provideX method casts it to.
     */
    public final Object owner;
    /**
     * For get() kinds, this is the Provider that get() resolves first. For component-backed kinds,
     * it is the object passed in, such as a DialogHelper, FaqNavigator or AppModule.
     */
    public final Object second;
    /**
     * For get() kinds, this is the second Provider. For component-backed kinds, it refers back to
     * this instance, and the provideX methods do not read it.
     */
    public final Object third;

    /**
     * Used for get() kinds: o becomes owner, o2 and o3 become the two Providers that get()
     * resolves, and kind is stored as given.
     */
    public ComponentProvider(final Object o, final Object o2, final Object o3, final int kind) {
        this.kind = kind;
        this.owner = o;
        this.second = o2;
        this.third = o3;
    }

    /**
     * Kind 20 keeps the AppModule in second. Methods that read second as another type, such as
     * provideGateway or provideEventTracker, throw ClassCastException for this kind.
     */
    public ComponentProvider(final AppModule appModule, final AppComponent appComponent) {
        this(appModule, appComponent, 20);
    }

    /**
     * Kind 5 keeps the DialogHelper in second, the type provideEventTracker casts it to.
     * provideRepository, provideCache, provideLocalStore, provideSettings and provideEventTracker
     * each have an explicit case 5 that runs the same code as their default.
     */
    public ComponentProvider(final DialogHelper dialogHelper, final AppComponent appComponent) {
        this((Object)dialogHelper, appComponent, 5);
    }

    /**
     * The extra argument is ignored; this overload only selects kind 6 instead of 5.
     */
    public ComponentProvider(final DialogHelper dialogHelper, final AppComponent appComponent, final int n) {
        this((Object)dialogHelper, appComponent, 6);
    }

    /**
     * The extra argument is ignored; this overload only selects kind 15.
     */
    public ComponentProvider(final DialogHelper dialogHelper, final AppComponent appComponent, final Object o) {
        this((Object)dialogHelper, appComponent, 15);
    }

    /**
     * Kind 16 keeps the FaqNavigator in second, the type provideGateway reads. provideGateway has
     * its own case 16, which matches its default.
     */
    public ComponentProvider(final FaqNavigator faqNavigator, final AppComponent appComponent) {
        this((Object)faqNavigator, appComponent, 16);
    }

    /**
     * The extra argument is ignored; this overload only selects kind 19 instead of 16.
     */
    public ComponentProvider(final FaqNavigator faqNavigator, final AppComponent appComponent, final int n) {
        this((Object)faqNavigator, appComponent, 19);
    }

    /**
     * Used by the component-backed kinds 5, 6, 15, 16, 19 and 20. Owner is always the
     * AppComponent, the passed object goes to second, and third refers to this instance.
     */
    public ComponentProvider(final Object o, final AppComponent owner, final int kind) {
        this.kind = kind;
        this.second = o;
        this.owner = owner;
        this.third = this;
    }

    /**
     * Only resources reaches the result. The navigator and the debug gateway are only checked, so
     * a null navigator throws before anything is built.
     */
    public static ResourceUrlProvider newResourceGateway(final FaqNavigator faqNavigator, final SessionSettings debugGateway, final Resources resources) {
        faqNavigator.getClass();
        Intrinsics.checkNotNullParameter(debugGateway, "debugGateway");
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Every call returns a new ResourceUrlProvider.
        return new ResourceUrlProvider(resources);
    }

    @Override
    public final Object get() {
        // Kinds 0, 3 and 4 have their own branches. Every other kind falls to default, which
        // expects an EditorViewHolder owner and providers in second and third.
        switch (this.kind) {
            default: {
                // A component-backed kind, whose owner is an AppComponent, throws
                // ClassCastException on this cast. get() therefore works only for objects built
                // with the four-argument constructor.
                final EditorViewHolder editorViewHolder = (EditorViewHolder)this.owner;
                // Both providers are resolved before the holder itself is checked.
                final PaywallFragmentFactory purchaseRouter = (PaywallFragmentFactory)((Provider)this.second).get();
                final PaywallAfterSavingFactory paywallAfterSavingFactory = (PaywallAfterSavingFactory)((Provider)this.third).get();
                // getClass() serves as the null check: a null holder throws NullPointerException
                // before any router exists.
                editorViewHolder.getClass();
                Intrinsics.checkNotNullParameter(purchaseRouter, "purchaseRouter");
                Intrinsics.checkNotNullParameter(paywallAfterSavingFactory, "paywallAfterSavingFactory");
                // The router takes the holder's presenter field, read at this call, plus both
                // resolved factories.
                return new EditorRouter(editorViewHolder.presenter, purchaseRouter, paywallAfterSavingFactory);
            }
            case 4: {
                // Kind 4: the AppActions owner is only null-checked. The store is built from the
                // Context and PreferenceCache that second and third provide.
                final AppActions appActions = (AppActions)this.owner;
                final Context context = (Context)((Provider)this.second).get();
                final PreferenceCache preferenceCache = (PreferenceCache)((Provider)this.third).get();
                appActions.getClass();
                // checkNotNullParameter throws NullPointerException naming the parameter when a
                // provider returned null, so a null context or cache never reaches the store.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(preferenceCache, "preferenceCache");
                return new AuthSessionStore(context, preferenceCache);
            }
            case 3: {
                // Kind 3 owns a FaqNavigator. Both providers are resolved before
                // newResourceGateway checks anything, and only the Resources reach the result.
                return newResourceGateway((FaqNavigator)this.owner, (SessionSettings)((Provider)this.second).get(), (Resources)((Provider)this.third).get());
            }
            case 0: {
                // Kind 0 has the same shape as kind 4, but with an AppHelper owner, and it builds
                // UserInfo from the Context and PreferenceCache.
                final AppHelper appHelper = (AppHelper)this.owner;
                final Context context2 = (Context)((Provider)this.second).get();
                final PreferenceCache preferenceCache2 = (PreferenceCache)((Provider)this.third).get();
                appHelper.getClass();
                Intrinsics.checkNotNullParameter(context2, "context");
                Intrinsics.checkNotNullParameter(preferenceCache2, "preferenceCache");
                return new UserInfo(context2, preferenceCache2);
            }
        }
    }

    public final ResourceUrlProvider provideGateway() {
        // Both branches are identical. Any kind built with an AppComponent owner and a
        // FaqNavigator in second works here, and each call builds a new gateway.
        switch (this.kind) {
            default: {
                final FaqNavigator faqNavigator = (FaqNavigator)this.second;
                // The component's session store is only passed on to newResourceGateway's check. A
                // null store makes checkNotNullFromProvides throw NullPointerException first.
                final SessionSettings debugGateway = ((AppComponent)this.owner).getSessionStore();
                Preconditions.checkNotNullFromProvides(debugGateway);
                // Resources are derived from the component's application on each call and are the
                // one input the gateway keeps.
                return newResourceGateway(faqNavigator, debugGateway, ResourcesProvider.resourcesOf(((AppComponent)this.owner).application));
            }
            case 16: {
                final FaqNavigator faqNavigator2 = (FaqNavigator)this.second;
                final SessionSettings debugGateway2 = ((AppComponent)this.owner).getSessionStore();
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
                // The request factory goes in unchecked, while a null event flow throws before the
                // settings object is built.
                final PreferenceCache requestFactory = ((AppComponent)this.owner).createRequestFactory();
                final MutableSharedFlow eventFlow = ((AppComponent)this.owner).getEventFlow();
                Preconditions.checkNotNullFromProvides(eventFlow);
                return new OnlineProcessingSettings(requestFactory, eventFlow);
            }
            // Kinds 15, 5 and 6 repeat the default, so listing them changes nothing for those
            // kinds.
            case 15: {
                final PreferenceCache requestFactory2 = ((AppComponent)this.owner).createRequestFactory();
                final MutableSharedFlow eventFlow2 = ((AppComponent)this.owner).getEventFlow();
                Preconditions.checkNotNullFromProvides(eventFlow2);
                return new OnlineProcessingSettings(requestFactory2, eventFlow2);
            }
            case 5: {
                final PreferenceCache requestFactory3 = ((AppComponent)this.owner).createRequestFactory();
                final MutableSharedFlow eventFlow3 = ((AppComponent)this.owner).getEventFlow();
                Preconditions.checkNotNullFromProvides(eventFlow3);
                return new OnlineProcessingSettings(requestFactory3, eventFlow3);
            }
            case 6: {
                final PreferenceCache requestFactory4 = ((AppComponent)this.owner).createRequestFactory();
                final MutableSharedFlow eventFlow4 = ((AppComponent)this.owner).getEventFlow();
                Preconditions.checkNotNullFromProvides(eventFlow4);
                return new OnlineProcessingSettings(requestFactory4, eventFlow4);
            }
        }
    }

    /**
     * Every kind runs the same code: first the application, then the API client from its provider,
     * then device info from the component. The first two are null-checked in that order.
     */
    public final DeviceInformationProvider provideAuthenticator() {
        switch (this.kind) {
            default: {
                final Application application = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application);
                // Resolved through the component's provider on each call and cast to
                // DeviceIdProvider; a null result throws.
                final DeviceIdProvider apiClient = (DeviceIdProvider)((AppComponent)this.owner).apiClientProvider.get();
                Preconditions.checkNotNullFromProvides(apiClient);
                // Device info is built by the component and passed on without a check.
                final DeviceInfo deviceInfo = ((AppComponent)this.owner).createDeviceInfo();
                return new DeviceInformationProvider(application, apiClient, deviceInfo);
            }
            // Kind 19 repeats the default.
            case 19: {
                final Application application2 = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application2);
                final DeviceIdProvider apiClient2 = (DeviceIdProvider)((AppComponent)this.owner).apiClientProvider.get();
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
                // All three branches run the same code, so the cleaner's storage always comes from
                // a new provideLocalStore call.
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

    /**
     * Every branch wraps the component's Application in a new ImageFileStorage; a null Application
     * throws before the storage is built.
     */
    public final ImageFileStorage provideLocalStore() {
        switch (this.kind) {
            default: {
                final Application application = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application);
                return new ImageFileStorage(application);
            }
            case 5: {
                // Kinds 5, 6 and 15 repeat the default.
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

    /**
     * Both branches build a new OnboardingModule from a request factory and remote config created
     * by the component, plus its subscription service. Only the subscription service is
     * null-checked.
     */
    public final OnboardingModule provideSubscriptions() {
        switch (this.kind) {
            default: {
                final PreferenceCache requestFactory = ((AppComponent)this.owner).createRequestFactory();
                final RemoteConfigHelper remoteConfig = ((AppComponent)this.owner).createRemoteConfig();
                final SubscriptionManager subscriptionManager = ((AppComponent)this.owner).getSubscriptionService();
                Preconditions.checkNotNullFromProvides(subscriptionManager);
                return new OnboardingModule(requestFactory, remoteConfig, subscriptionManager);
            }
            // Kind 15 repeats the default.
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
     * Every branch builds the same holder: the checked Application, a new AppActions, its own
     * ImageFileStorage and the login flow from the component.
     */
    public final ComponentHolder provideSettings() {
        switch (this.kind) {
            default: {
                final Application application = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application);
                // A new AppActions with argument 10 is made for every holder rather than taken
                // from the component.
                final AppActions appActions = new AppActions(10);
                final ImageFileStorage imageFileStorage = this.provideLocalStore();
                // The login provider's result is cast to MutableSharedFlow and must be non-null,
                // or checkNotNullFromProvides throws.
                final MutableSharedFlow login = (MutableSharedFlow)((AppComponent)this.owner).loginProvider.get();
                Preconditions.checkNotNullFromProvides(login);
                return new ComponentHolder(application, appActions, imageFileStorage, login);
            }
            case 5: {
                final Application application2 = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application2);
                final AppActions appActions2 = new AppActions(10);
                final ImageFileStorage imageFileStorage2 = this.provideLocalStore();
                final MutableSharedFlow login2 = (MutableSharedFlow)((AppComponent)this.owner).loginProvider.get();
                Preconditions.checkNotNullFromProvides(login2);
                return new ComponentHolder(application2, appActions2, imageFileStorage2, login2);
            }
            case 6: {
                final Application application3 = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application3);
                final AppActions appActions3 = new AppActions(10);
                final ImageFileStorage imageFileStorage3 = this.provideLocalStore();
                final MutableSharedFlow login3 = (MutableSharedFlow)((AppComponent)this.owner).loginProvider.get();
                Preconditions.checkNotNullFromProvides(login3);
                return new ComponentHolder(application3, appActions3, imageFileStorage3, login3);
            }
        }
    }

    /**
     * Steps run in a fixed order: Application check, repository, settings, cache, DialogHelper
     * check, then a new ImageProcessor. A failure at any step throws, and no service is returned.
     */
    public final SavePictureService provideEventTracker() {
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
                // The image processor is created here with no arguments rather than taken from the
                // component.
                final ImageProcessor imageProcessor = new ImageProcessor();
                return new SavePictureService(application, repository, settings, cache, imageProcessor);
            }
            // Kinds 5 and 6 repeat the default branch.
            case 5: {
                final Application application2 = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application2);
                final OnlineProcessingSettings repository2 = this.provideRepository();
                final ComponentHolder settings2 = this.provideSettings();
                final ExportCacheCleaner cache2 = this.provideCache();
                ((DialogHelper)this.second).getClass();
                final ImageProcessor imageProcessor2 = new ImageProcessor();
                return new SavePictureService(application2, repository2, settings2, cache2, imageProcessor2);
            }
            case 6: {
                final Application application3 = ((AppComponent)this.owner).application.application;
                Preconditions.checkNotNullFromComponent(application3);
                final OnlineProcessingSettings repository3 = this.provideRepository();
                final ComponentHolder settings3 = this.provideSettings();
                final ExportCacheCleaner cache3 = this.provideCache();
                ((DialogHelper)this.second).getClass();
                final ImageProcessor imageProcessor3 = new ImageProcessor();
                return new SavePictureService(application3, repository3, settings3, cache3, imageProcessor3);
            }
        }
    }
}
